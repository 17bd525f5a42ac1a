/*
 * Collects a scrolling screen whose root is a VerticalScrollView: five DetailItemBinding panels, a
 * CardBinding2 section, a ReviewBinding empty state, a RecyclerView and two text views. There is
 * no factory, so the caller builds each nested binding first and passes it in; getRoot returns the
 * scroll view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.DetailItemBinding;

import bike.cowboy.app.shared.views.VerticalScrollView;

import com.google.android.material.textview.MaterialTextView;

public final class ScrollScreenBinding implements ViewBinding {
    @NonNull
    public final VerticalScrollView rootView;
    @NonNull
    public final DetailItemBinding headerPanel;
    @NonNull
    public final DetailItemBinding contentPanel;
    @NonNull
    public final DetailItemBinding footerPanel;
    @NonNull
    public final CardBinding2 toolbarSection;
    /**
     * The list is held directly rather than through a nested binding; nothing in this class
     * switches between the list and emptyState.
     */
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final ReviewBinding emptyState;
    @NonNull
    public final MaterialTextView titleView;
    @NonNull
    public final MaterialTextView subtitleView;
    @NonNull
    public final DetailItemBinding actionPanel;
    @NonNull
    public final DetailItemBinding bottomPanel;

    /**
     * The five DetailItemBinding parameters share one type, so the compiler does not check their
     * order; passing them in another order compiles but binds the wrong panels.
     */
    public ScrollScreenBinding(@NonNull VerticalScrollView rootView, @NonNull DetailItemBinding headerPanel,
            @NonNull DetailItemBinding contentPanel, @NonNull DetailItemBinding footerPanel,
            @NonNull CardBinding2 toolbarSection, @NonNull RecyclerView listView, @NonNull ReviewBinding emptyState,
            @NonNull MaterialTextView titleView, @NonNull MaterialTextView subtitleView,
            @NonNull DetailItemBinding actionPanel, @NonNull DetailItemBinding bottomPanel) {
        this.rootView = rootView;
        this.headerPanel = headerPanel;
        this.contentPanel = contentPanel;
        this.footerPanel = footerPanel;
        this.toolbarSection = toolbarSection;
        this.listView = listView;
        this.emptyState = emptyState;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionPanel = actionPanel;
        this.bottomPanel = bottomPanel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
