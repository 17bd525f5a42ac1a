package app.search.placeui

import bike.cowboy.app.features.search.PlaceSelectorActivity
import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import location.LocationPermissionManager
import ui.visibility.ViewVisibilityDelegate
import app.state.StateHandler
import androidx.lifecycle.LifecycleOwner
import delegates.lifecycleLazy

/**
 * kind picks the product: 0 gives a DialogManager, 1 a LocationPermissionManager, and any other
 * value a StateHandler over the empty and error views.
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
        val viewStates = ViewVisibilityDelegate(errorView = errorView, emptyView = emptyView)
        val dialogManager = activity.dialogManagerDelegate.value
        val apiErrorHandler = ApiErrorHandler(activity, dialogManager)
        val locationRequestHelper = activity.locationRequestHelperDelegate.value
        // Location-disabled errors reach LocationErrorHandler, and the API handler is combined
        // with it.
        val errorHandler = ErrorHandler(apiErrorHandler, LocationErrorHandler(locationRequestHelper))
        return StateHandler(viewStates, errorHandler)
    }

    companion object {
        /** A value built on first use and kept for [owner]'s lifetime, as lifecycleLazy does. */
        fun <T> lifecycleAware(owner: LifecycleOwner, initializer: () -> T): Lazy<T> =
            lifecycleLazy(owner, initializer)
    }
}
