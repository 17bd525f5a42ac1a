/*
 * Holds a shop row's views: root, horizontal list, error cell and title bar, each assigned once
 * from the constructor.
 */
package app.ui.binding;


import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.CellBinding;
import app.ui.binding2.TextBinding2;

/** A shop row: its title bar, its horizontal list, and the cell shown when loading fails. */
public final class HeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recycler;
    public final CellBinding errorState;
    public final TextBinding2 titleBar;

    /**
     * Stores the four arguments unchanged, in this order.
     */
    public HeaderBinding(ConstraintLayout rootView, RecyclerView recycler, CellBinding errorState,
            TextBinding2 titleBar) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.errorState = errorState;
        this.titleBar = titleBar;
    }

    /**
     * Typed as ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
