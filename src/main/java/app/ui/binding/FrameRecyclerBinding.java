/*
 * Holds a frame root and the recycler view it contains as public final fields set once by the
 * constructor; getRoot returns the frame, not the recycler view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Frame layout holding a recycler view. */
public final class FrameRecyclerBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView recyclerView;

    public FrameRecyclerBinding(
        FrameLayout rootView,
        RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
