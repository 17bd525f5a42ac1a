/*
 * Holds the group details screen's views as typed fields so callers reach them without lookups.
 * bind() first passes the inflated root to GroupDetailsBinder, which returns a binding whose ten
 * final fields are already set. bind() then finds the animation view itself and stores it in
 * animationView, the only mutable field. A binding made straight through the constructor keeps
 * animationView null until something assigns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.groups.GroupDetailsBinder;
import app.keyevent.ViewFinder;
import bike.cowboy.coreui.views.BottomSheetView;
import bike.cowboy.coreui.views.snickers.BeldenoContainer;

/**
 * Binding of the group details screen (cby_fragment_group_details), built by GroupDetailsBinder;
 * the constructor takes the views in the order that binder passes them.
 */
public final class GroupDetailsBinding implements ViewBinding {

    /**
     * The screen's root, handed back by getRoot() typed only as View.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    /** The group actions sheet. */
    @NonNull
    public final BottomSheetView appBar;

    /**
     * Nested binding for the content inside the group actions sheet held in appBar.
     */
    @NonNull
    public final SummaryBinding groupActionsBottomSheetContent;

    /** The share sheet, which holds groupHeader. */
    @NonNull
    public final BottomSheetView secondaryAppBar;

    /**
     * Nested binding for the share panel inside secondaryAppBar; its container and rootView are
     * one object.
     */
    @NonNull
    public final ItemPanelBinding groupHeader;

    /** The collapsing header with the group's avatar, cover, title and invite button. */
    @NonNull
    public final ProfileBinding toolbarLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final BeldenoContainer snickersContainer;

    /** Shown while a pinned row scrolls above the list. */
    @NonNull
    public final FrameLayout floatingHeader;

    /**
     * Nested binding, kept separate from floatingHeader, which is a plain FrameLayout.
     */
    @NonNull
    public final NestedCardBinding headerContainer;

    /** Looked up by bind(), after the binder's views. */
    public LottieAnimationView animationView;

    /**
     * Arguments are stored in the order given, with no checks, so swapping two views of the same
     * type, such as the two BottomSheetViews, would compile and silently bind the wrong sheet.
     */
    public GroupDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull BottomSheetView appBar,
                               @NonNull SummaryBinding groupActionsBottomSheetContent,
                               @NonNull BottomSheetView secondaryAppBar, @NonNull ItemPanelBinding groupHeader,
                               @NonNull ProfileBinding toolbarLayout, @NonNull RecyclerView recyclerView,
                               @NonNull BeldenoContainer snickersContainer, @NonNull FrameLayout floatingHeader,
                               @NonNull NestedCardBinding headerContainer) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.groupActionsBottomSheetContent = groupActionsBottomSheetContent;
        this.secondaryAppBar = secondaryAppBar;
        this.groupHeader = groupHeader;
        this.toolbarLayout = toolbarLayout;
        this.recyclerView = recyclerView;
        this.snickersContainer = snickersContainer;
        this.floatingHeader = floatingHeader;
        this.headerContainer = headerContainer;
    }

    /**
     * Returns the CoordinatorLayout under the interface's View type, so callers that need the
     * concrete type read rootView instead.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupDetailsBinding bind(@NonNull View rootView) {
        // The binder runs first; if it throws, the animation view is never looked up.
        GroupDetailsBinding binding = new GroupDetailsBinder().invoke(rootView);
        // Looked up under the same root given to the binder, cast straight to LottieAnimationView.
        LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findViewById(bike.cowboy.app.R.id.animation_view, rootView);
        if (animationView == null) {
            // The message gets the id's resource name from the root's Resources, so a layout
            // lacking the view names it; the binder's binding is dropped.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(bike.cowboy.app.R.id.animation_view));
        }
        // Set only after the null check, so every binding returned by bind() carries a non-null
        // animationView.
        binding.animationView = animationView;
        return binding;
    }
}
