/*
 * Holds the latest badges screen's views under a ConstraintLayout root: a bottom sheet, a content
 * Group, an error cell binding, the loading animation, the list, a title and the toolbar. The
 * constructor stores each argument once into a final field.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.CellBinding;

import bike.cowboy.coreui.views.BottomSheetView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the latest badges screen: a title and the badge list (the content group), a loading
 * animation, an error cell and a bottom sheet for one badge.
 */
public final class LatestBadgesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The sheet used to show a single badge.
     */
    @NonNull
    public final BottomSheetView bottomSheet;

    /**
     * A ConstraintLayout Group, which sets visibility for all the views it references at once, so
     * showing or hiding the content goes through it rather than each view.
     */
    @NonNull
    public final Group group;

    /**
     * Nested error cell binding, reached as a whole.
     */
    @NonNull
    public final CellBinding cell;

    /**
     * Loading animation, kept apart from the content Group.
     */
    @NonNull
    public final LottieAnimationView loadingView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final MaterialTextView textView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Eight arguments stored in the given order without checks.
     */
    public LatestBadgesBinding(@NonNull ConstraintLayout rootView, @NonNull BottomSheetView bottomSheet,
            @NonNull Group group, @NonNull CellBinding cell, @NonNull LottieAnimationView loadingView,
            @NonNull RecyclerView recycler, @NonNull MaterialTextView textView, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.group = group;
        this.cell = cell;
        this.loadingView = loadingView;
        this.recycler = recycler;
        this.textView = textView;
        this.toolbar = toolbar;
    }

    /**
     * Typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
