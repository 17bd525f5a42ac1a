/*
 * Builds the dashboard fragment's collaborators on demand, one case per caseIndex, using the
 * fragment's current binding, view models and lazy fields. Because it calls requireActivity,
 * viewLifecycleOwner and binding, a call is only valid while the fragment is attached and its view
 * exists. Some cases read other lazy fields of the fragment, so calling them forces those fields
 * to be built first. Cases 3 and 5 only change view state and return Unit. Case 6 also registers
 * observers as a side effect of building its result.
 */
package app.bike.ui2

import app.common.util.ViewUtils
import app.dashboard5.MapHostActivity
import app.dashboard2.DashboardSheetDependencies
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.milestone.MilestoneAnimator
import app.navigation.TripControlsPresenter
import app.dialog3.DialogManager
import app.dravaren.sheet.TripSharingBottomSheetCoordinator
import androidx.lifecycle.ViewModelProvider
import app.battery.mapping.BatteryViewModel
import app.beldeno.SnickersPresenter
import location.LocationPermissionManager
import app.location.LocationViewModel
import app.bike.ui2.BatteryCard2 as DashboardContentController
import app.bike.ui2.TradeInViewModel as DashboardContentLayoutBinder
import app.bike.ui2.StartChallengeHandler as CallbackHolder
import app.galreren.SheetPresenter
import app.state.StateHandler
import app.state.StateObserver
import app.bike.ui2.ViewersCountUpdater as NotificationSource
import app.bike.ui2.TripSharingStarter
import ui.view.toStateLiveData
import livedata.LiveDataObservers as LiveDataObserver
import popup.PopupBinder
import bike.cowboy.app.features.dashboard.DashboardFragment
import bike.cowboy.app.features.home.HomeFragment

/**
 * Creates the dashboard fragment's lazily built collaborators, selected by [caseIndex].
 */
class DashboardProvider(val fragment: DashboardFragment, val caseIndex: Int) : () -> Any? {
    /**
     * The result is typed Any?, so callers must cast it to the type of the case they asked for.
     * The case numbers are the ones DashboardFragment gives its lazy fields. Most cases construct a
     * new object on every call. Cases 0 and 9 return objects owned by the activity or the parent.
     */
    override fun invoke(): Any? = when (caseIndex) {
        // The helper is read from the hosting activity, which must be a MapHostActivity or the
        // cast throws ClassCastException.
        0 -> (fragment.requireActivity() as MapHostActivity).locationRequestHelper
        // The battery view model is scoped to the activity. Every fragment that asks the same
        // activity for it shares one instance.
        1 -> DashboardContentController(
            fragment.requireActivity(),
            fragment.binding.content,
            ViewModelProvider(fragment.requireActivity())[BatteryViewModel::class.java]
        )
        // Casting the parent fragment throws when the fragment is not hosted in a HomeFragment.
        // The same holds for cases 6, 7 and 9.
        2 -> TripControlsPresenter(
            fragment.binding.buttonsLayout,
            fragment.locationViewModel,
            (fragment.parentFragment as HomeFragment).lockButtonCoordinator,
            DashboardMapLauncher(fragment),
            { DashboardProvider(fragment, 3)() as Any }
        )
        // This case runs side effects only and returns Unit. Case 2 passes it as a callback.
        3 -> {
            // Cases 3 and 5 differ only in the second argument to setHideBehaviorShown, false here
            // and true there. Case 3 additionally shows the lock hint from the ride bar
            // coordinator.
            ViewUtils.setHideBehaviorShown(fragment.binding.buttonsLayout.rootLayout, false, true)
            fragment.rideBarCoordinator.showLockHint()
            Unit
        }
        // This case wraps only the content binding, with no view models or lifecycle.
        4 -> DashboardContentLayoutBinder(fragment.binding.content)
        5 -> {
            ViewUtils.setHideBehaviorShown(fragment.binding.buttonsLayout.rootLayout, true, true)
            Unit
        }
        // Each call registers two more LiveData observers on the view lifecycle, so invoking this
        // case twice for one view adds duplicate observers.
        6 -> {
            val bottomSheet = fragment.binding.bottomSheet
            val mainBottomSheet = (fragment.parentFragment as HomeFragment).bottomSheet
            val alertViewModel = fragment.alertViewModel
            val contentLayout = fragment.binding.content
            // Reading .value forces these lazy fields if they are not yet built. A lazy value of a
            // different type throws ClassCastException here.
            val dialogManager = fragment.lazyStateFlow.value as DialogManager
            val stateHandler = fragment.lazyCameraCallback.value as StateHandler
            val pricingViewModel = fragment.pricingViewModel
            val bikeViewModel = fragment.bikeViewModel
            val rideHistoryViewModel = fragment.rideHistoryViewModel
            val stationViewModel = fragment.stationViewModel
            val accountViewModel = fragment.accountViewModel
            // The same coordinator instance is given to the TripSharingStarter observer and to
            // DashboardSheetDependencies. Permission events and the sheet therefore act on one
            // shared object.
            val permissionEventHandler = TripSharingBottomSheetCoordinator(
                fragment,
                stateHandler,
                (fragment.parentFragment as HomeFragment).bottomSheet,
                fragment.rideHistoryViewModel,
                fragment.lazyScrollCallback.value as LocationPermissionManager,
                ViewModelProvider(fragment.requireActivity())[LocationViewModel::class.java]
            )
            // Both observers are tied to viewLifecycleOwner, so they stop with the fragment's view
            // rather than with the fragment itself.
            LiveDataObserver.observe(
                fragment.rideHistoryViewModel.sharingStatus,
                fragment.viewLifecycleOwner,
                NotificationSource(emptyArray<StateObserver>())
            )
            LiveDataObserver.observe(
                fragment.permissionViewModel.eventFlow.toStateLiveData(),
                fragment.viewLifecycleOwner,
                TripSharingStarter(emptyArray<StateObserver>(), permissionEventHandler)
            )
            DashboardSheetDependencies(
                fragment,
                bottomSheet,
                mainBottomSheet,
                alertViewModel,
                contentLayout,
                dialogManager,
                stateHandler,
                pricingViewModel,
                bikeViewModel,
                rideHistoryViewModel,
                stationViewModel,
                accountViewModel,
                permissionEventHandler
            )
        }
        // This reuses the lazy DialogManager, like cases 6 and 8, so all three share whatever
        // instance that lazy field holds.
        7 -> SheetPresenter(
            fragment,
            fragment.viewLifecycleOwner,
            fragment.binding.bottomSheet,
            (fragment.parentFragment as HomeFragment).bottomSheet,
            fragment.rideBarCoordinator,
            fragment.lazyTouchHandler.value as SnickersPresenter,
            fragment.lazyStateFlow.value as DialogManager,
            fragment.binding.content,
            fragment.alertViewModel,
            fragment.zoneViewModel
        ).apply {
            // The action callback is set inside apply, so the presenter returned to the caller
            // already has it attached.
            onActionSelected = CallbackHolder(fragment)
        }
        // Errors pass from StateHandler through ErrorHandler to ApiErrorHandler. ApiErrorHandler
        // uses the fragment and the shared DialogManager to report them.
        8 -> StateHandler(
            errorHandler = ErrorHandler(
                ApiErrorHandler(
                    fragment,
                    fragment.lazyStateFlow.value as DialogManager
                )
            )
        )
        9 -> (fragment.parentFragment as HomeFragment).mapPresenter
        // Any caseIndex not listed, such as 12 or -1, falls through to the else branch and gets a
        // new DialogManager.
        10 -> PopupBinder(fragment.binding.popup)
        11 -> MilestoneAnimator(
            fragment,
            fragment.binding.mapLayout,
            fragment.mapViewModel,
            fragment.stationViewModel
        )
        else -> DialogManager(fragment)
    }
}
