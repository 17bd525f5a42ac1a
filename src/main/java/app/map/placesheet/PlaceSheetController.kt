/*
 * Holds the collaborators from the map screen that the place sheet needs. On first use it lazily
 * builds the sheet binding, then the presenter and the air quality renderer, both of which read
 * that binding. setSheetShown toggles the bottom sheet and its back button, and hiding also clears
 * this owner's navigation and route observers. The companion's static helpers expose the binding
 * and reapply camera padding in overview mode. They also start navigation by hiding the sheet,
 * cancelling any pending route job and observing a start task's result.
 */
package app.map.placesheet

import app.map.airquality.AirQualityViewModel
import app.model.MapNavigationSource
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.location.LocationViewModel
import androidx.lifecycle.liveData
import bike.cowboy.app.features.map.MapPaddingProvider
import bike.cowboy.app.features.map.OverviewMode
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import bike.cowboy.app.features.map.airquality.AirQualityRenderer
import bike.cowboy.business.models.Place
import bike.cowboy.coreui.views.BottomSheetView
import app.map.controls.NavigationController
import app.selveno.HotspotAlertController
import app.dashboard3.TrackingViewModel
import app.ui.binding.MapOverviewBinding
import location.LocationPermissionManager
import app.navigation.NavigationStartTask
import app.navigation.NavigationViewModel
import places.render.PlacesViewModel
import app.beldeno.SnickersPresenter
import talmetra.TripSharingViewModel
import ui.view.setFabVisible

class PlaceSheetController(
    val activity: Activity,
    val lifecycleOwner: LifecycleOwner,
    val snickersInstanciator: SnickersPresenter,
    val bottomSheet: BottomSheetView,
    val locationRequestHelper: LocationPermissionManager,
    val uiViewModel: UiStateViewModel,
    val navigationViewModel: NavigationViewModel,
    val dashboardViewModel: TrackingViewModel,
    val airQualityViewModel: AirQualityViewModel,
    val placesViewModel: PlacesViewModel,
    val tripSharingViewModel: TripSharingViewModel,
    val cameraCoordinator: NavigationController,
    val hotspotCoordinator: HotspotAlertController,
) {
    /**
     * Set from outside. While it is null, applyOverviewPadding leaves the camera padding
     * untouched.
     */
    var mapPaddingProvider: MapPaddingProvider? = null

    /** The activity's location view model, whose updates stop when location turns out to be off. */
    val locationHelper: LocationViewModel
        get() = ViewModelProvider(activity as FragmentActivity)[LocationViewModel::class.java]

    /**
     * Created by the overview view supplier with kind 1 on first access. Reading sheetPresenter or
     * airQualityRenderer forces it into existence first.
     */
    val sheetBinding: MapOverviewBinding by lazy {
        OverviewViewSupplier(this, 1)() as MapOverviewBinding
    }

    /**
     * Created once from the bottom sheet and binding. The load action and the place state observer
     * both use this same instance.
     */
    val sheetPresenter by lazy { PlaceSheetPresenter(bottomSheet, sheetBinding) }

    val airQualityRenderer: AirQualityRenderer by lazy {
        AirQualityRenderer(sheetBinding.header, lifecycleOwner, airQualityViewModel)
    }

    /**
     * Showing enables the back button, shows the back fab and expands the sheet. Hiding disables
     * both and asks the sheet to update its state instead of expanding it.
     */
    fun setSheetShown(
        show: Boolean,
    ) {
        bottomSheet.backButtonEnabled = show
        bottomSheet.binding.backFabButton.setFabVisible(show)
        if (!show) {
            bottomSheet.updateSheetState()
        } else {
            bottomSheet.expand()
        }
        if (!show) {
            // Removes every observer this owner has on the navigation state and on the route
            // state, not only ones added by the sheet.
            navigationViewModel.stateLiveData.removeObservers(lifecycleOwner)
            dashboardViewModel.routeState.removeObservers(lifecycleOwner)
        }
    }

    companion object {
        /**
         * Static accessor. Calling it forces the lazy binding to be built if it is not yet.
         */
        @JvmStatic
        fun bindingOf(controller: PlaceSheetController): MapOverviewBinding = controller.sheetBinding

        /** Re-applies the camera padding while the map is in overview mode. */
        @JvmStatic
        fun applyOverviewPadding(controller: PlaceSheetController) {
            val value = controller.uiViewModel.listen().value
            if (value?.mode == OverviewMode) {
                val provider = controller.mapPaddingProvider
                if (provider != null) {
                    // The provider is invoked before the padding is built, and its return value is
                    // not used.
                    provider.invoke()
                    // Holds three fixed values converted from dp, with the sheet's current offset
                    // in the last slot. The offset is read at call time, so calling again after
                    // the sheet moves applies the new value.
                    val padding =
                        listOf(
                            io.sentry.vendor.Conversions.dpToPx(0),
                            io.sentry.vendor.Conversions.dpToPx(32),
                            io.sentry.vendor.Conversions.dpToPx(0),
                            controller.bottomSheet.offset,
                        )
                    controller.cameraCoordinator.setPadding(padding, controller.activity)
                }
            }
        }

        /**
         * The order matters. Hiding the sheet first also drops the existing navigation and route
         * observers. Any running route job is then cancelled before a new start task is launched.
         */
        @JvmStatic
        fun startNavigation(
            controller: PlaceSheetController,
            activity: Activity,
            place: Place?,
            source: MapNavigationSource,
        ) {
            controller.setSheetShown(false)
            val navigationViewModel = controller.navigationViewModel
            navigationViewModel.routeJob?.cancel(null)
            // The task runs inside a live-data builder, so it starts once the observer below
            // becomes active. Its Boolean results are handled by NavigationStartObserver.
            val startData = liveData<Boolean?> { NavigationStartTask(navigationViewModel, activity, place, source).invoke(this) }
            startData.observe(controller.lifecycleOwner, NavigationStartObserver(controller, activity))
        }
    }
}
