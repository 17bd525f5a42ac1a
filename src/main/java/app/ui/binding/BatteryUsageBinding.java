/*
 * Groups a battery usage layout's views for direct access: a frame root and the battery usage view
 * inside it, both set once by the constructor and kept in public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import bike.cowboy.app.features.smart_companion.battery.BatteryUsageView;

/** Frame layout holding a battery usage view. */
public final class BatteryUsageBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final BatteryUsageView usageView;

    public BatteryUsageBinding(
        FrameLayout rootView,
        BatteryUsageView usageView
    ) {
        this.rootView = rootView;
        this.usageView = usageView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
