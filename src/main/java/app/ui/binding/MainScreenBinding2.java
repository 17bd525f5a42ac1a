/*
 * Gives typed access to a full screen built on a constraint layout: a vertical scroll view, an
 * icon, an action button, an inner constraint layout, a BeldenoContainer and many included layouts
 * kept as their own bindings. Most fields are DetailItemBinding or SingleTextBinding, and three
 * are other bindings of this package, so their views are reached through those nested objects. The
 * constructor stores each argument in the matching public final field and nothing more; getRoot
 * returns the outer constraint layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.DetailItemBinding;
import app.ui.binding2.SingleTextBinding;

import bike.cowboy.app.shared.views.VerticalScrollView;
import bike.cowboy.coreui.views.snickers.BeldenoContainer;

/** Full screen layout with several included item bindings. */
public final class MainScreenBinding2 implements ViewBinding {
    public final ConstraintLayout rootView;
    public final KeyBinding panel;
    public final DetailItemBinding actionRow;
    public final DetailItemBinding badgeView;
    public final DetailItemBinding bannerView;
    public final DetailItemBinding buttonBar;
    /**
     * captionText, detailText, titleView and the other DetailItemBinding fields are nested
     * bindings, not text views, whatever their names suggest.
     */
    public final DetailItemBinding captionText;
    public final DetailItemBinding chipView;
    public final Button actionButton;
    public final HeaderBinding headerBinding;
    public final FooterBinding footerBinding;
    public final DetailItemBinding contentView;
    public final DetailItemBinding detailText;
    public final ImageView iconView;
    /**
     * menuView is a constraint layout of this screen, separate from the root constraint layout
     * stored as rootView.
     */
    public final ConstraintLayout menuView;
    public final VerticalScrollView scrollView;
    public final DetailItemBinding divider;
    public final BeldenoContainer snickersContainer;
    public final DetailItemBinding statusView;
    public final SingleTextBinding subtitleView;
    public final DetailItemBinding progressView;
    public final DetailItemBinding titleView;
    public final DetailItemBinding listItemBinding;
    public final SingleTextBinding footerText;

    /**
     * Thirteen parameters share the DetailItemBinding type, two share SingleTextBinding and two
     * share ConstraintLayout, so a swapped pair still compiles; callers must pass arguments in
     * this exact order.
     */
    public MainScreenBinding2(
        ConstraintLayout rootView,
        KeyBinding panel,
        DetailItemBinding actionRow,
        DetailItemBinding badgeView,
        DetailItemBinding bannerView,
        DetailItemBinding buttonBar,
        DetailItemBinding captionText,
        DetailItemBinding chipView,
        Button actionButton,
        HeaderBinding headerBinding,
        FooterBinding footerBinding,
        DetailItemBinding contentView,
        DetailItemBinding detailText,
        ImageView iconView,
        ConstraintLayout menuView,
        VerticalScrollView scrollView,
        DetailItemBinding divider,
        BeldenoContainer snickersContainer,
        DetailItemBinding statusView,
        SingleTextBinding subtitleView,
        DetailItemBinding progressView,
        DetailItemBinding titleView,
        DetailItemBinding listItemBinding,
        SingleTextBinding footerText
    ) {
        this.rootView = rootView;
        this.panel = panel;
        this.actionRow = actionRow;
        this.badgeView = badgeView;
        this.bannerView = bannerView;
        this.buttonBar = buttonBar;
        this.captionText = captionText;
        this.chipView = chipView;
        this.actionButton = actionButton;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.contentView = contentView;
        this.detailText = detailText;
        this.iconView = iconView;
        this.menuView = menuView;
        this.scrollView = scrollView;
        this.divider = divider;
        this.snickersContainer = snickersContainer;
        this.statusView = statusView;
        this.subtitleView = subtitleView;
        this.progressView = progressView;
        this.titleView = titleView;
        this.listItemBinding = listItemBinding;
        this.footerText = footerText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
