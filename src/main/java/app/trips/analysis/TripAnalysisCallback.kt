/*
 * Holds listeners for the trip analysis screen. HOVER refreshes the series with the hovered value,
 * then moves the marker kept in the map renderer's MapItemState, or adds one on first use. It
 * redraws the bubble icon when the label changes. CLICK reports the tapped chart type's matching
 * AnalysisMetric to every registered tracker, then asks the chart coordinator to show that item's
 * model.
 */
package app.trips.analysis

import com.mikepenz.fastadapter.IAdapter
import tripanalysis.AnalysisMetric
import app.model.TrackRegistry
import android.view.View
import bike.cowboy.app.features.trips.analysis.TripAnalysisFragment
import trip.chart.ChartTypeItem
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import android.graphics.Bitmap
import androidx.core.view.drawToBitmap

internal sealed class TripAnalysisCallback(protected val activity: TripAnalysisFragment) {
    class HOVER(activity: TripAnalysisFragment) : TripAnalysisCallback(activity),
        (String, LatLng?, Float, String?) -> Unit {
        override fun invoke(value: String, coordinate: LatLng?, position: Float, label: String?) {
            activity.refreshSeries(value)
            val mapRenderer = activity.mapRenderer
            if (mapRenderer != null) {
                val state = mapRenderer.markerState
                if (coordinate != null) {
                    // An existing marker is moved. A null coordinate leaves the marker where it
                    // was and creates none.
                    state.overlay?.position = coordinate
                    if (state.overlay == null) {
                        state.overlay = state.map.addMarker(MarkerOptions().position(coordinate))
                    }
                }
                // The bubble icon is only redrawn when the label text changes
                if (state.label != label && label != null) {
                    state.binding.messageView.text = label
                    // toBitmap lays out the bubble off-screen and draws it as the icon. With no
                    // marker, only the label is recorded.
                    state.overlay?.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(state.binding.root.toBitmap()))
                    state.label = label
                }
            }
        }
    }

    class CLICK(activity: TripAnalysisFragment) : TripAnalysisCallback(activity),
        (View?, IAdapter<ChartTypeItem>, ChartTypeItem, Int) -> Boolean {
        override fun invoke(view: View?, adapter: IAdapter<ChartTypeItem>, item: ChartTypeItem, position: Int): Boolean {
            val model = item.model
            // A dataset name that matches no metric gives null, so the event is sent with a null
            // metric.
            val metric = AnalysisMetric.entries.firstOrNull { it.param == model.dataSetName }
            for (tracker in TrackRegistry.listeners) {
                tracker.trackEvent("action.trips.analysis.graph", "metric" to metric?.param)
            }
            activity.analysisChartCoordinator.showChart(model)
            // Returning false leaves the click unconsumed.
            return false
        }
    }
}

/** Lays the detached bubble out at its own size and draws it into a bitmap for the map marker. */
private fun View.toBitmap(): Bitmap {
    val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(spec, spec)
    // drawToBitmap needs a laid-out view, so layout is applied here with the measured size.
    layout(0, 0, measuredWidth, measuredHeight)
    return drawToBitmap()
}
