/*
 * Holds the groups list section: a ConstraintLayout root, its RecyclerView and a nested section
 * header binding, set once by the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.widgets.SectionHeaderBinding;

/**
 * The groups strip (groups_list_section): its list and its section header; built by
 * GroupsDelegate.
 */
public final class GroupsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Nested binding from app.ui.widgets, reached as a whole.
     */
    @NonNull
    public final SectionHeaderBinding header;

    public GroupsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
                         @NonNull SectionHeaderBinding header) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.header = header;
    }

    /**
     * Returns the ConstraintLayout under the View type, so callers wanting the concrete root read
     * rootView.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
