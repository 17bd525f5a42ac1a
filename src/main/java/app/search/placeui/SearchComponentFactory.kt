/*
 * Builds one of the search screen's collaborators when invoked, with the kind choosing which.
 * Kinds 0 and 5 each produce a StateViewRenderer that pairs a loading view with an ErrorHandler
 * over an ApiErrorHandler. Kind 5 adds an error-view handler and a location-permission handler.
 * Kind 1 makes a DialogManager, kind 2 a fine-location permission manager, kind 3 the place sheet
 * controller and kind 4 a SnickersPresenter. Every other kind gives a debouncing search watcher.
 * Kinds 0, 3 and 5 need activity.toolbarPlaceholder to be a DialogManager.
 */
package app.search.placeui

import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController as LoadingStateView
import app.errorhandling.ErrorHandler
import app.errorhandler.ApiErrorHandler
import app.errors.ErrorViewHandler
import ui.visibility.ViewVisibilityDelegate
import location.LocationPermissionManager
import app.ui.widgets.DebouncingSearchWatcher
import app.beldeno.SnickersPresenter
import app.state.StateHandler as StateViewRenderer
import bike.cowboy.app.features.search.SearchPlaceCallback
import bike.cowboy.app.features.search.SearchActivity
import kotlin.jvm.internal.Lambda

class SearchComponentFactory(
   private val activity: SearchActivity,
   private val kind: Int,
) : Lambda<Any>(0), () -> Any {
   override fun invoke(): Any {
      return when (kind) {
         0 -> {
            // No success dialog is passed, only the loading view and dialog manager.
            val loadingView = LoadingStateView(activity, activity.toolbarPlaceholder as DialogManager, successDialog = null)
            val apiErrorHandler = ApiErrorHandler(activity, activity.toolbarPlaceholder as DialogManager)
            val errorHandler = ErrorHandler(apiErrorHandler)
            StateViewRenderer(loadingView, errorHandler)
         }
         1 -> DialogManager(activity)
         2 -> {
            val permissionManager = LocationPermissionManager(activity, activity, activity.placeViewModel)
            // Fine location is switched on before the manager is returned, so callers never see it
            // in its default mode.
            permissionManager.useFineLocation = true
            permissionManager
         }
         3 -> {
            val controller = PlaceNameDialog(
               activity.binding.bottomSheet,
               activity.binding.placeSheet,
               activity,
               activity.toolbarPlaceholder as DialogManager,
            )
            // PlaceActionHandler kinds 1, 2 and 0 back delete favorite, delete history and edit
            // address. PlaceLabelHandler kind 0 backs add.
            controller.onDeleteFavorite = PlaceActionHandler(activity, 1)
            controller.onNavigate = SearchPlaceCallback(activity)
            controller.onAdd = PlaceLabelHandler(activity, 0)
            controller.onDeleteHistory = PlaceActionHandler(activity, 2)
            controller.onEditAddress = PlaceActionHandler(activity, 0)
            controller
         }
         4 -> SnickersPresenter(activity, activity.binding.beldenoContainer)
         5 -> {
            val visibilityDelegate = ViewVisibilityDelegate(
               loadingView = activity.binding.loadingLayout.root,
               contentView = null,
            )
            val apiErrorHandler = ApiErrorHandler(activity, activity.toolbarPlaceholder as DialogManager)
            val errorViewHandler = ErrorViewHandler(activity.binding.errorLayout.root)
            val handlers = arrayOf<(Throwable) -> Any?>(
               errorViewHandler,
               LocationErrorHandler(activity.resultLauncher as LocationPermissionManager),
            )
            // The error handlers are spread after apiErrorHandler, in the order errorViewHandler
            // and then the location handler.
            StateViewRenderer(visibilityDelegate, ErrorHandler(apiErrorHandler, *handlers))
         }
         else -> DebouncingSearchWatcher(activity.lifecycle, 400L, PlaceActionHandler(activity, 3))
      }
   }
}
