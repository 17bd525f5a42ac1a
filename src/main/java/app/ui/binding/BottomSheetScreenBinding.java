/*
 * Gives typed access to a screen built on a coordinator layout: a scroll view with a caption and a
 * cell, many included layouts, a toolbar, an animation, a BeldenoContainer, a bottom sheet and an
 * action button. Included layouts are held as their own bindings, so their views are reached one
 * level down, through each nested binding's fields. The constructor stores each argument into the
 * field of the same name and does nothing else, so the binding is complete once built and its
 * fields never change. getRoot hands back the coordinator layout as the top of this hierarchy.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.CellBinding;
import app.ui.binding2.DetailItemBinding;
import app.ui.binding2.SingleTextBinding;

import bike.cowboy.coreui.views.BottomSheetView;
import bike.cowboy.coreui.views.snickers.BeldenoContainer;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** Coordinator layout with a scrollable body, included items and a bottom sheet. */
public final class BottomSheetScreenBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final DetailItemBinding headerView;
    public final SingleTextBinding summaryText;
    public final DetailItemBinding contentView;
    public final ScrollView scrollView;
    public final MaterialTextView captionText;
    public final CellBinding statusView;
    public final DetailItemBinding actionRow;
    public final DetailItemBinding badgeView;
    public final DetailItemBinding buttonBar;
    public final DetailItemBinding footerView;
    public final LottieAnimationView animationView;
    public final DetailItemBinding keyView;
    public final BottomSheetView bottomSheet;
    public final DetailItemBinding menuView;
    public final BeldenoContainer snickersContainer;
    public final MaterialToolbar toolbar;
    public final DetailItemBinding overlayView;
    public final MaterialButton actionButton;
    public final DetailItemBinding groupView;

    /**
     * Ten parameters share the DetailItemBinding type, so passing two of them in swapped order
     * still compiles and silently binds the wrong included layouts; keep each call site in the
     * same order as this list.
     */
    public BottomSheetScreenBinding(
        CoordinatorLayout rootView,
        DetailItemBinding headerView,
        SingleTextBinding summaryText,
        DetailItemBinding contentView,
        ScrollView scrollView,
        MaterialTextView captionText,
        CellBinding statusView,
        DetailItemBinding actionRow,
        DetailItemBinding badgeView,
        DetailItemBinding buttonBar,
        DetailItemBinding footerView,
        LottieAnimationView animationView,
        DetailItemBinding keyView,
        BottomSheetView bottomSheet,
        DetailItemBinding menuView,
        BeldenoContainer snickersContainer,
        MaterialToolbar toolbar,
        DetailItemBinding overlayView,
        MaterialButton actionButton,
        DetailItemBinding groupView
    ) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.summaryText = summaryText;
        this.contentView = contentView;
        this.scrollView = scrollView;
        this.captionText = captionText;
        this.statusView = statusView;
        this.actionRow = actionRow;
        this.badgeView = badgeView;
        this.buttonBar = buttonBar;
        this.footerView = footerView;
        this.animationView = animationView;
        this.keyView = keyView;
        this.bottomSheet = bottomSheet;
        this.menuView = menuView;
        this.snickersContainer = snickersContainer;
        this.toolbar = toolbar;
        this.overlayView = overlayView;
        this.actionButton = actionButton;
        this.groupView = groupView;
    }

    /**
     * Returns the coordinator layout stored as rootView, the outermost view of the bound
     * hierarchy, not the root of any nested binding.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
