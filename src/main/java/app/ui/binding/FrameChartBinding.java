/*
 * Holds a frame root and the combined chart it contains as public final fields set once by the
 * constructor, with getRoot returning the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.CombinedChart;

/** Frame layout holding a combined chart. */
public final class FrameChartBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final CombinedChart chartView;

    public FrameChartBinding(
        FrameLayout rootView,
        CombinedChart chartView
    ) {
        this.rootView = rootView;
        this.chartView = chartView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
