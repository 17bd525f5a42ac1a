/*
 * Gives typed access to the theft alert screen's views under a ConstraintLayout root. The caller
 * looks up each view and passes it to the constructor, which stores them as given. getRoot returns
 * the root typed only as View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.CellBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of the theft alert screen: the map, the last-seen text, the error cell, the two
 * buttons and the toolbar.
 */
public final class ScreenBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView lastSeenTextView;

    /**
     * A nested CellBinding, not a view: the error cell's own views and root are reached through
     * it.
     */
    @NonNull
    public final CellBinding errorLayout;

    /**
     * A FragmentContainerView rather than a map view, so what it shows comes from the fragment
     * placed into it.
     */
    @NonNull
    public final FragmentContainerView mapView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final MaterialButton bottomButton;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * actionButton and bottomButton are both MaterialButton and sit next to each other in the
     * parameters, so passing them in the wrong order still compiles.
     */
    public ScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView lastSeenTextView,
                         @NonNull CellBinding errorLayout, @NonNull FragmentContainerView mapView,
                         @NonNull MaterialButton actionButton, @NonNull MaterialButton bottomButton,
                         @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.lastSeenTextView = lastSeenTextView;
        this.errorLayout = errorLayout;
        this.mapView = mapView;
        this.actionButton = actionButton;
        this.bottomButton = bottomButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
