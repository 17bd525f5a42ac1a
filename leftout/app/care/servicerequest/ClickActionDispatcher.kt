/*
 * Routes a click to one of thirteen behaviors, picked by the actionType fixed at construction, and
 * casts the untyped target to the type that branch expects. Values 0 to 11 each have their own
 * branch, and any other value falls to the NotificationsFragment branch. Target and actionType
 * must agree: a mismatched pair is accepted at construction but throws ClassCastException on the
 * first click. The toggle branches read the current visibility on every click, so repeated clicks
 * alternate between the open and closed states.
 */
package app.care.servicerequest

import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import animation.AnimationState
import animators.VisibilityAnimatorListener
import bike.cowboy.api.Environment
import app.ui.binding.QrScannerBinding
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestDetailsFragment
import bike.cowboy.app.features.dashboard.DashboardFragment
import bike.cowboy.app.features.map.UiStateViewModel
import bike.cowboy.app.features.trips.history.TripsHistoryFragment
import com.google.android.libraries.navigation.internal.util.A_2
import app.core2.AppHolder
import environment.EnvironmentChoiceListener
import app.nickname.ReactiveHandler
import app.items.ButtonItem
import app.notifications2.NotificationsFragment
import app.openinghours.DayListCoordinator
import app.openinghours.OpeningHoursCoordinator
import app.ui.orders.OrderItemCoordinator
import app.settings3.EnvironmentSelector
import app.settings3.LogoutButtonBinder
import app.startup.EnvironmentManager
import trips.TripsSmoothScroller
import uikit.R
import app.navigation2.ToolbarController
import viewutils.getRootContext
import viewutils.setFabVisible

/**
 * ClickActionDispatcher dispatches click actions based on the action type and the target object.
 * 
 * The actionType determines what is done with the target object:
 * 0 -> ServiceRequestDetailsFragment: shows the cancellation dialog
 * 1 -> ButtonItem: runs its action
 * 2 -> OrderItemCoordinator: expands or collapses the details
 * 3 -> OpeningHoursCoordinator: runs the change address action
 * 4 -> DayListCoordinator: expands or collapses the day list
 * 5 -> AnimationState: cancels the animations and hides the progress
 * 6 -> ToolbarController: handles a temporary home menu item
 * 7 -> TripsHistoryFragment: hides the fab and scrolls back to the top
 * 8 -> QrScannerBinding: toggles the torch
 * 9 -> DashboardFragment: switches the map mode
 * 10 -> EnvironmentSelector: shows the environment choice dialog
 * 11 -> LogoutButtonBinder: shows the logout dialog
 * else -> NotificationsFragment: opens the system notification settings
 */
class ClickActionDispatcher(
    private val target: Any,
    private val actionType: Int
) : View.OnClickListener {
    /**
     * The clicked view is never read; everything the branches act on comes from target.
     */
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                // Cancellation confirmation dialog
                val fragment = target as ServiceRequestDetailsFragment
                val dialogManager = fragment.dialogManager
                val activity = fragment.requireActivity()
                val dialog = jc.c_2(activity, null, 2, null)
                jc.c_2.c(dialog, R.string.cby_common_cancel, null, 6)
                jc.c_2.e(dialog, A_2.k(R.string.cby_common_ok, dialog, null, 6, 2131952264), null, 2)
                jc.c_2.c(dialog, A_2.j(2131952263, dialog, null, 6, 2131952368), null, 6)
                jc.c_2.d(dialog, 2131952377, ServiceRequestActionHandler(fragment, 1), 2)
                // The dialog goes through the fragment's dialogManager, so the configuration steps
                // above must all finish before this call.
                dialogManager.showDefault(dialog)
            }
            1 -> {
                val item = target as ButtonItem
                item.action()
            }
            2 -> {
                // Expands or collapses the details view
                val coordinator = target as OrderItemCoordinator
                val binding = coordinator.binding
                val toggleView = binding.details
                
                // The direction comes from the details view's current visibility, so the same
                // listener both opens and closes it.
                val isVisible = toggleView.visibility == View.VISIBLE
                // The range runs between 0 and coordinator.alpha truncated to Int: with alpha
                // 120.7f, opening animates 0→120 and closing animates 120→0.
                val animator = if (!isVisible) {
                    // The view is made visible before the opening animation starts, so the rising
                    // values are applied to a view that is already shown.
                    toggleView.visibility = View.VISIBLE
                    ValueAnimator.ofInt(0, coordinator.alpha.toInt())
                } else {
                    ValueAnimator.ofInt(coordinator.alpha.toInt(), 0)
                }
                
                animator.addUpdateListener(io.intercom.android.sdk.utilities.a_2(toggleView, 1))
                // The listener receives !isVisible, the state this click moves to, together with
                // the view and the value 2.
                animator.addListener(VisibilityAnimatorListener(toggleView, 2, !isVisible))
                animator.duration = 300L
                animator.start()
                
                // The icon turns to 180 degrees when opening and back to 0 when closing, with the
                // same 300 ms as the details animation.
                binding.expandIcon.animate()
                    .rotation(if (!isVisible) 180.0f else 0.0f)
                    .setDuration(300L)
                    .start()
            }
            3 -> {
                val coordinator = target as OpeningHoursCoordinator
                coordinator.onChangeAddressClicked()
            }
            4 -> {
                // Expands or collapses the day list
                val coordinator = target as DayListCoordinator
                val binding = coordinator.binding
                val rotationIcon = binding.expandIcon
                val listRecycler = binding.dayList
                
                // Unlike case 2, the list switches at once and only the icon animates. An
                // INVISIBLE list counts as not visible, so it becomes VISIBLE.
                val isVisible = listRecycler.visibility == View.VISIBLE
                rotationIcon.animate()
                    .rotation(if (!isVisible) 180.0f else 0.0f)
                    .setDuration(300L)
                    .start()
                
                listRecycler.visibility = if (isVisible) View.GONE else View.VISIBLE
            }
            5 -> {
                val animState = target as AnimationState
                // Either animator may be null, and the ?. calls skip whichever is absent. Both are
                // cancelled before the progress is hidden.
                animState.showAnimator?.cancel()
                animState.hideAnimator?.cancel()
                animState.binding.progress.hide()
            }
            6 -> {
                val controller = target as ToolbarController
                val toolbar = controller.toolbar
                
                // A throwaway item with id android.R.id.home, order 1 and an empty title is added
                // only so that handleMenuItem receives a MenuItem carrying the home id. It is
                // removed right after that call returns.
                val item = toolbar.menu.add(0, android.R.id.home, 1, "")
                controller.handleMenuItem(item)
                toolbar.menu.removeItem(android.R.id.home)
            }
            7 -> {
                val fragment = target as TripsHistoryFragment
                val binding = fragment.binding
                
                // The fab is hidden before the scroll starts.
                setFabVisible(binding.fab, false)
                
                val recyclerView = binding.recyclerView
                val context = recyclerView.context
                // targetPosition 0 is the first adapter item. If the RecyclerView has no
                // layoutManager, nothing scrolls, but the fab is still hidden.
                val smoothScroller = TripsSmoothScroller(-1, recyclerView, context).apply {
                    targetPosition = 0
                }
                recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
            }
            8 -> {
                val scannerBinding = target as QrScannerBinding
                val button = scannerBinding.torchButton
                // The selection flips first and is then read back, so the torch always follows the
                // button: unselected becomes selected, and the torch goes on.
                button.isSelected = !button.isSelected
                scannerBinding.scannerView.setTorchEnabled(button.isSelected)
            }
            9 -> {
                val fragment = target as DashboardFragment
                // The current state may be null. A null state is treated like any mode other than
                // dashboard, so it leads to a fresh DashboardMode.
                val currentState = fragment.getMapViewModel().listen().value as UiStateViewModel.UiState?
                val mode = if (currentState?.mode is UiStateViewModel.UiMode.DashboardMode) {
                    fragment.getMapViewModel().currentMode()
                } else UiStateViewModel.UiMode.DashboardMode()
                
                fragment.getMapViewModel().requestMode(mode, true)
            }
            10 -> {
                // Environment choice dialog
                val environmentSelector = target as EnvironmentSelector
                val currentEnvironment = EnvironmentManager.currentEnvironment
                // The exhaustive when maps each of the four environments to a position in the
                // items list below, so both must change together. For example, PREPROD gives 2,
                // and "Preprod" is preselected.
                val selectedIndex = when (currentEnvironment) {
                    Environment.STAGING -> 0
                    Environment.STAGING2 -> 1
                    Environment.PREPROD -> 2
                    Environment.PRODUCTION -> 3
                }
                
                val dialog = jc.c_2(getRootContext(environmentSelector.host), null, 2, null)
                jc.c_2.e(dialog, null, "Environment", 1)
                val items = listOf("Staging", "Staging2", "Preprod", "Production")
                // selectedIndex is passed both as the preselected position and to
                // EnvironmentChoiceListener, together with the selector.
                j0.e_2.m(
                    dialog,
                    null,
                    items,
                    selectedIndex,
                    EnvironmentChoiceListener(selectedIndex, environmentSelector),
                    117
                )
                environmentSelector.dialogInstanciator.showDefault(dialog)
            }
            11 -> {
                // Logout confirmation dialog
                val binder = target as LogoutButtonBinder
                // The dialog is built from the context of the binder's view.
                val context = binder.view.context
                val dialog = jc.c_2(context, null, 2, null)
                jc.c_2.c(dialog, R.string.cby_common_cancel, null, 6)
                jc.c_2.e(dialog, A_2.k(R.string.cby_common_ok, dialog, null, 6, 2131952067), null, 2)
                jc.c_2.d(
                    dialog,
                    A_2.j(2131952065, dialog, null, 6, 2131952063),
                    ReactiveHandler(binder, 17),
                    2
                )
                binder.dialogInstanciator.showDefault(dialog)
            }
            else -> {
                // Opens the system notification settings of the app
                val fragment = target as NotificationsFragment
                // The settings action and the package extra are plain strings. The package name
                // comes from the application context held by AppHolder.
                val intent = Intent().apply {
                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    putExtra("android.provider.extra.APP_PACKAGE", AppHolder.getContext().packageName)
                }
                // If no activity on the device handles this action, startActivity throws
                // ActivityNotFoundException.
                fragment.startActivity(intent)
            }
        }
    }
}
