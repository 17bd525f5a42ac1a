/*
 * Holds the views of the widget list screen: the toolbar, a ViewPager2 of widget pages and a
 * TabLayout that marks the current page. The constructor stores each one, and getRoot returns the
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/** The widget list screen: a toolbar, and a pager of widget previews with its tab indicator. */
public final class WidgetListBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * Named layout, but it is the TabLayout; it tracks the pager only once the two are attached,
     * which this class does not do.
     */
    @NonNull public final TabLayout layout;
    @NonNull public final MaterialToolbar toolbar;
    @NonNull public final ViewPager2 pager;

    public WidgetListBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout layout,
            @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.layout = layout;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
