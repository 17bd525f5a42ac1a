/*
 * Provides fragment-bound factories for the trip analysis screen. SERIES refreshes the map,
 * removes the marker that HOVER placed and refreshes the series with null. HANDLER builds a
 * StateHandler from the loading animation, the content group and the error cell. DIALOG returns a
 * DialogManager, and STATUS returns the current trip status.
 */
package app.trips.analysis

import bike.cowboy.app.features.trips.analysis.TripAnalysisFragment
import app.dialog3.DialogManager
import app.crash.ui.ApiErrorHandler as ErrorCellRenderer
import app.errorhandler.ApiErrorHandler
import app.trip.TripStatus
import app.errorhandling.ErrorHandler
import app.state.StateHandler
import ui.visibility.ViewVisibilityDelegate

internal sealed class TripAnalysisFactory(protected val activity: TripAnalysisFragment) : () -> Any {
    class SERIES(activity: TripAnalysisFragment) : TripAnalysisFactory(activity) {
        override fun invoke() {
            activity.refreshMap(true)
            val mapRenderer = activity.mapRenderer
            if (mapRenderer != null) {
                val state = mapRenderer.markerState
                // Setting overlay to null after removing the marker makes the next HOVER call add
                // a new marker instead of moving the removed one.
                state.overlay?.remove()
                state.overlay = null
            }
            activity.refreshSeries(null)
        }
    }

    class HANDLER(activity: TripAnalysisFragment) : TripAnalysisFactory(activity) {
        override fun invoke(): StateHandler {
            val binding = activity.binding
            val visibilityDelegate =
                ViewVisibilityDelegate(binding.loadingAnimation, binding.contentGroup, null, binding.cellBinding.root)
            // Reading secondaryLazy.value forces that lazy to initialise here.
            val apiErrorHandler = ApiErrorHandler(activity, activity.secondaryLazy.value)
            return StateHandler(
                visibilityDelegate,
                ErrorHandler(apiErrorHandler, ErrorCellRenderer(app.ui.binding2.CellBinding.bind(binding.cellBinding.root)))
            )
        }
    }

    class DIALOG(activity: TripAnalysisFragment) : TripAnalysisFactory(activity) {
        override fun invoke(): DialogManager = DialogManager(activity)
    }

    class STATUS(activity: TripAnalysisFragment) : TripAnalysisFactory(activity) {
        override fun invoke(): TripStatus = activity.tripState.trip.tripStatus
    }
}
