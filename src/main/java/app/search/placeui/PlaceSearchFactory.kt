package app.search.placeui

import bike.cowboy.app.features.search.PlaceSelectorActivity
import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import location.LocationPermissionManager
import viewstates.ViewStates
import ui.visibility.ViewVisibilityDelegate

/**
 * kind picks the product: 0 gives a DialogManager, 1 a LocationPermissionManager, and any other
 * value a ViewVisibilityDelegate.
 */
class PlaceSearchFactory(@JvmField val activity: PlaceSelectorActivity, @JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return DialogManager(activity)
            }
            1 -> {
                val locationToggleViewModel = activity.locationToggleViewModelDelegate.value
                return LocationPermissionManager(activity, activity, locationToggleViewModel)
            }
        }
        val emptyView = activity.binding.emptyLayout.root
        val errorView = activity.binding.errorLayout.root
        val viewStates = ViewStates(errorView = errorView, emptyView = emptyView)
        val dialogManager = activity.dialogManagerDelegate.value
        val apiErrorHandler = ApiErrorHandler(activity, dialogManager)
        val locationRequestHelper = activity.locationRequestHelperDelegate.value
        // Location-disabled errors reach LocationErrorHandler, and the API handler is combined
        // with it.
        val errorHandler = ErrorHandler(apiErrorHandler, LocationErrorHandler(locationRequestHelper))
        return ViewVisibilityDelegate(viewStates, errorHandler)
    }
}
