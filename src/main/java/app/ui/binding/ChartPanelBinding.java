package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import bike.cowboy.app.features.activities.chart.BarCharRounded;

/**
 * Binding of the trips chart panel: the bar chart, the summary above it and the y-axis labels
 * beside it. app.chart.SummaryChartController reads it.
 */
public final class ChartPanelBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final BarCharRounded chartView;
    @NonNull
    public final TripsSummaryBinding summary;
    @NonNull
    public final YAxisLabels yAxisLabels;

    public ChartPanelBinding(@NonNull View rootView, @NonNull BarCharRounded chartView,
            @NonNull TripsSummaryBinding summary, @NonNull YAxisLabels yAxisLabels) {
        this.rootView = rootView;
        this.chartView = chartView;
        this.summary = summary;
        this.yAxisLabels = yAxisLabels;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The labels beside the chart's y axis; maxLabel shows the axis maximum. */
    public static final class YAxisLabels {
        @NonNull
        public final View maxLabel;

        public YAxisLabels(@NonNull View maxLabel) {
            this.maxLabel = maxLabel;
        }
    }
}
