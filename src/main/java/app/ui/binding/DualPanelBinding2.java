/*
 * Groups a LinearLayout root with two nested DetailItemBinding instances, one per panel, so
 * callers reach each panel's views through its own binding. getRoot returns the outer layout, and
 * the constructor does no lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.DetailItemBinding;

public final class DualPanelBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final DetailItemBinding firstPanel;
    @NonNull
    public final DetailItemBinding secondPanel;

    public DualPanelBinding2(@NonNull LinearLayout rootView, @NonNull DetailItemBinding firstPanel,
            @NonNull DetailItemBinding secondPanel) {
        this.rootView = rootView;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
