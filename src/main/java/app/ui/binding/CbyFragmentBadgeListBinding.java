/*
 * Keeps the views of the badge list screen in final fields, filled once by the constructor from
 * its four arguments, and returns the CoordinatorLayout root from getRoot; the class does no
 * lookup or validation of its own.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.coreui.views.BottomSheetView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of the badge list screen: the list under a toolbar, and a bottom sheet.
 */
public final class CbyFragmentBadgeListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * The sheet and the list both belong to the layout whose root is rootView, so one binding
     * reaches both.
     */
    @NonNull
    public final BottomSheetView bottomSheetView;

    /**
     * The caller sets the adapter and layout manager on this list; the binding only holds the
     * reference.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialToolbar toolbar;

    public CbyFragmentBadgeListBinding(@NonNull CoordinatorLayout rootView, @NonNull BottomSheetView bottomSheetView,
            @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.bottomSheetView = bottomSheetView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
