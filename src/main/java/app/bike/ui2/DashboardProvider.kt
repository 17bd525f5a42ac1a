package app.bike.ui2

import app.common.util.ViewUtils
import app.dashboard5.MapHostActivity
import app.dashboard2.DashboardSheetDependencies
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.milestone.MilestoneAnimator
import app.navigation.TripControlsPresenter
import app.dialog3.DialogManager
import app.permissionevents.PermissionEventHandler
import app.galreren.SheetPresenter
import app.state.StateHandler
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
     * Most cases construct a new object on every call. Cases 8 and else return objects owned by
     * the activity or the parent.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> DashboardContentController(
            fragment.requireActivity(),
            fragment.binding.contentLayout,
            fragment.contentViewModel.value
        )
        1 -> DashboardContentLayoutBinder(fragment.binding.contentLayout)
        2 -> DialogManager(fragment)
        // This case runs side effects only and returns Unit. Case 4 passes it as a callback.
        3 -> {
            ViewUtils.setHideBehaviorShown(fragment.binding.buttonsLayout.rootLayout, false, true)
            fragment.rideBarCoordinator.showLockHint()
            Unit
        }
        // Casting the parent fragment throws when the fragment is not hosted in a HomeFragment.
        // The same holds for cases 6, 7 and else.
        4 -> TripControlsPresenter(
            fragment.binding.buttonsLayout,
            fragment.pairingViewModel.value,
            (fragment.parentFragment as HomeFragment).lockButtonCoordinator,
            DashboardMapLauncher(fragment),
            DashboardProvider(fragment, 3)
        )
        5 -> {
            // This matches case 3 but passes true where case 3 passes false. It skips the lock
            // hint.
            ViewUtils.setHideBehaviorShown(fragment.binding.buttonsLayout.rootLayout, true, true)
            Unit
        }
        6 -> {
            val bottomSheet = fragment.binding.bottomSheet
            val mainBottomSheet = (fragment.parentFragment as HomeFragment).bottomSheet
            val alertViewModel = fragment.alertViewModel.value
            val contentLayout = fragment.binding.contentLayout
            val dialogManager = fragment.lazyStateFlow.value
            val stateHandler = fragment.lazyCameraCallback.value
            val pricingViewModel = fragment.pricingViewModel.value
            val bikeViewModel = fragment.bikeViewModel.value
            val rideHistoryViewModel = fragment.rideHistoryViewModel
            val stationViewModel = fragment.stationViewModel.value
            val accountViewModel = fragment.accountViewModel.value
            // A single handler is shared by the permission-event observer and the returned
            // dependencies.
            val permissionEventHandler = PermissionEventHandler(
                fragment,
                fragment.lazyCameraCallback.value,
                (fragment.parentFragment as HomeFragment).bottomSheet,
                fragment.rideHistoryViewModel,
                fragment.lazyScrollCallback.value,
                fragment.locationViewModel.value
            )
            // Both observers are registered again each time this case runs, before the
            // dependencies are returned.
            LiveDataObserver.observe(
                fragment.rideHistoryViewModel.sharingStatus,
                fragment.viewLifecycleOwner,
                NotificationSource(emptyArray())
            )
            LiveDataObserver.observe(
                fragment.permissionViewModel.value.events,
                fragment.viewLifecycleOwner,
                StateChangeObserver(emptyArray(), permissionEventHandler)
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
        7 -> SheetPresenter(
            fragment,
            fragment.viewLifecycleOwner,
            fragment.binding.bottomSheet,
            (fragment.parentFragment as HomeFragment).bottomSheet,
            fragment.rideBarCoordinator,
            fragment.lazyTouchHandler.value,
            fragment.lazyStateFlow.value,
            fragment.binding.contentLayout,
            fragment.alertViewModel.value,
            fragment.zoneViewModel.value
        ).apply {
            // The listener is set right after construction, before the presenter is handed to the
            // caller.
            onActionListener = CallbackHolder(fragment)
        }
        // This throws unless the hosting activity is a MapHostActivity.
        8 -> (fragment.requireActivity() as MapHostActivity).locationRequestHelper
        9 -> MilestoneAnimator(
            fragment,
            fragment.binding.contentLayout.map,
            fragment.mapViewModel,
            fragment.stationViewModel.value
        )
        10 -> PopupBinder(fragment.binding.popup)
        11 -> StateHandler(
            errorHandler = ErrorHandler(
                ApiErrorHandler(
                    fragment,
                    fragment.lazyStateFlow.value
                )
            )
        )
        else -> (fragment.parentFragment as HomeFragment).mapPresenter
    }
}
