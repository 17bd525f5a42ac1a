/*
 * Gives typed access to a screen on a coordinator layout that holds a toolbar, an animation, a
 * BeldenoContainer, two linear layouts, a caption, an action button and many included layouts.
 * Each included layout is kept as its own binding, a DetailItemBinding, CellBinding or
 * SingleTextBinding, whose fields reach its inner views. The constructor stores each argument in
 * its matching public final field and does nothing else, and getRoot returns the coordinator
 * layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.CellBinding;
import app.ui.binding2.DetailItemBinding;
import app.ui.binding2.SingleTextBinding;

import bike.cowboy.coreui.views.snickers.BeldenoContainer;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** Coordinator layout with a toolbar, an animation and included items. */
public final class LinearListBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    /**
     * panel and buttonBar are plain linear layouts of this screen itself, unlike most fields here,
     * which are nested bindings.
     */
    public final LinearLayout panel;
    public final LinearLayout buttonBar;
    public final MaterialTextView captionText;
    public final DetailItemBinding headerView;
    public final CellBinding statusView;
    public final DetailItemBinding contentView;
    /**
     * labelText, titleText, subtitleText and noteText are SingleTextBinding values, so their views
     * are reached through each binding's own fields.
     */
    public final SingleTextBinding labelText;
    public final DetailItemBinding keyView;
    public final MaterialButton actionButton;
    public final DetailItemBinding menuView;
    public final SingleTextBinding titleText;
    public final SingleTextBinding subtitleText;
    public final DetailItemBinding groupView;
    public final DetailItemBinding footerView;
    public final LottieAnimationView animationView;
    public final DetailItemBinding leftColumn;
    public final SingleTextBinding noteText;
    public final BeldenoContainer snickersContainer;
    public final DetailItemBinding dividerView;
    public final DetailItemBinding badgeView;
    public final MaterialToolbar toolbar;
    public final DetailItemBinding imageSlot;
    public final DetailItemBinding progressView;

    /**
     * Twenty-four parameters, with eleven of type DetailItemBinding and four of type
     * SingleTextBinding among them: swapping two of one type still compiles and binds the wrong
     * included layout, so keep call sites in this exact order.
     */
    public LinearListBinding(
        CoordinatorLayout rootView,
        LinearLayout panel,
        LinearLayout buttonBar,
        MaterialTextView captionText,
        DetailItemBinding headerView,
        CellBinding statusView,
        DetailItemBinding contentView,
        SingleTextBinding labelText,
        DetailItemBinding keyView,
        MaterialButton actionButton,
        DetailItemBinding menuView,
        SingleTextBinding titleText,
        SingleTextBinding subtitleText,
        DetailItemBinding groupView,
        DetailItemBinding footerView,
        LottieAnimationView animationView,
        DetailItemBinding leftColumn,
        SingleTextBinding noteText,
        BeldenoContainer snickersContainer,
        DetailItemBinding dividerView,
        DetailItemBinding badgeView,
        MaterialToolbar toolbar,
        DetailItemBinding imageSlot,
        DetailItemBinding progressView
    ) {
        this.rootView = rootView;
        this.panel = panel;
        this.buttonBar = buttonBar;
        this.captionText = captionText;
        this.headerView = headerView;
        this.statusView = statusView;
        this.contentView = contentView;
        this.labelText = labelText;
        this.keyView = keyView;
        this.actionButton = actionButton;
        this.menuView = menuView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.groupView = groupView;
        this.footerView = footerView;
        this.animationView = animationView;
        this.leftColumn = leftColumn;
        this.noteText = noteText;
        this.snickersContainer = snickersContainer;
        this.dividerView = dividerView;
        this.badgeView = badgeView;
        this.toolbar = toolbar;
        this.imageSlot = imageSlot;
        this.progressView = progressView;
    }

    /**
     * Returns the coordinator layout, the outermost view of this screen, rather than any nested
     * binding's root.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
