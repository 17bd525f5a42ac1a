/*
 * Gives typed access to a screen on a coordinator layout with a toolbar, a BeldenoContainer and
 * seven included layouts kept as their own bindings, whose fields reach the inner views. The
 * constructor only stores each argument in its public final field, and getRoot returns the
 * coordinator layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.DetailItemBinding;
import app.ui.binding2.SingleTextBinding;

import bike.cowboy.coreui.views.snickers.BeldenoContainer;

import com.google.android.material.appbar.MaterialToolbar;

/** Coordinator layout with a toolbar, a snickers container and included items. */
public final class ToolbarSnickersBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    /**
     * labelText, summaryText and valueText are nested bindings rather than text views; their views
     * sit one level down.
     */
    public final SingleTextBinding labelText;
    public final DetailItemBinding header;
    public final DetailItemBinding content;
    public final SingleTextBinding summaryText;
    public final SingleTextBinding valueText;
    public final DetailItemBinding footer;
    public final BeldenoContainer snickersContainer;
    public final DetailItemBinding caption;
    public final MaterialToolbar toolbar;

    /**
     * Four DetailItemBinding and three SingleTextBinding parameters share types, so swapped
     * arguments still compile; keep call sites in this order.
     */
    public ToolbarSnickersBinding(
        CoordinatorLayout rootView,
        SingleTextBinding labelText,
        DetailItemBinding header,
        DetailItemBinding content,
        SingleTextBinding summaryText,
        SingleTextBinding valueText,
        DetailItemBinding footer,
        BeldenoContainer snickersContainer,
        DetailItemBinding caption,
        MaterialToolbar toolbar
    ) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.header = header;
        this.content = content;
        this.summaryText = summaryText;
        this.valueText = valueText;
        this.footer = footer;
        this.snickersContainer = snickersContainer;
        this.caption = caption;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
