package app.care.servicerequest

import android.animation.ValueAnimator
import android.content.Intent
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import android.view.View
import animation.AnimationState
import bike.cowboy.api.Environment
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestDetailsFragment
import bike.cowboy.app.features.dashboard.DashboardFragment
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import environment.EnvironmentChoiceListener
import app.core2.AppHolder
import app.items.ButtonItem
import app.nickname.ReactiveHandler
import app.notifications2.NotificationsFragment
import app.openinghours.DayListCoordinator
import app.openinghours.OpeningHoursCoordinator
import app.ui.orders.OrderItemCoordinator
import app.settings3.EnvironmentSelector
import app.settings3.LogoutButtonBinder
import app.startup.EnvironmentManager
import bike.cowboy.app.R
import androidx.core.animation.doOnEnd
import app.navigation2.ToolbarController
import ui.view.getRootContext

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
     * Each branch casts target to the type its actionType expects and throws on a mismatch. Any
     * actionType outside 0–11 takes the notification settings branch.
     */
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                // Cancellation confirmation dialog
                val fragment = target as ServiceRequestDetailsFragment
                val dialogManager = fragment.dialogManager
                val activity = fragment.requireActivity()
                // The dialog is assembled and then shown through the fragment's dialog manager.
                // Confirmation is handed to ServiceRequestActionHandler with case 1.
                val dialog = MaterialDialog(activity)
                    .negativeButton(R.string.cby_common_cancel)
                    .title(res = 2131952264)
                    .message(res = 2131952263)
                    .positiveButton(2131952377) { ServiceRequestActionHandler(fragment, 1).invoke(it) }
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
                val toggleView = binding.bodyText
                
                // Visibility is read before it changes. When expanding, the view is made VISIBLE
                // first so the animation from 0 can be seen. The height follows the animated value,
                // and a collapsed view is set GONE once the animation ends.
                val isVisible = toggleView.visibility == View.VISIBLE
                val animator = if (!isVisible) {
                    toggleView.visibility = View.VISIBLE
                    ValueAnimator.ofInt(0, coordinator.alpha.toInt())
                } else {
                    ValueAnimator.ofInt(coordinator.alpha.toInt(), 0)
                }
                
                animator.addUpdateListener {
                    toggleView.layoutParams.height = it.animatedValue as Int
                    toggleView.requestLayout()
                }
                animator.doOnEnd { if (isVisible) toggleView.visibility = View.GONE }
                animator.duration = 300L
                animator.start()
                
                // The icon turns to 180° when expanding and back to 0° when collapsing, over the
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
                
                // Unlike case 2, the list switches between GONE and VISIBLE at once; only the icon
                // is animated.
                val isVisible = listRecycler.visibility == View.VISIBLE
                rotationIcon.animate()
                    .rotation(if (!isVisible) 180.0f else 0.0f)
                    .setDuration(300L)
                    .start()
                
                listRecycler.visibility = if (isVisible) View.GONE else View.VISIBLE
            }
            5 -> {
                val animState = target as AnimationState
                // Either animator may be null, and the safe calls skip it. Both are cancelled
                // before the progress is hidden.
                animState.showAnimator?.cancel()
                animState.hideAnimator?.cancel()
                animState.binding.progressBar.visibility = View.GONE
            }
            6 -> {
                val controller = target as ToolbarController
                val toolbar = controller.toolbar
                
                // A temporary home item with an empty title lets handleMenuItem run its home
                // handling. It is removed right after, so the menu ends up unchanged.
                val item = toolbar.menu.add(0, android.R.id.home, 1, "")
                controller.handleMenuItem(item)
                toolbar.menu.removeItem(android.R.id.home)
            }
            9 -> {
                val fragment = target as DashboardFragment
                // A null state counts as not being in DashboardMode, so a new DashboardMode is
                // requested. Only when already in DashboardMode is currentMode() requested.
                val currentState = fragment.mapViewModel.listen().value as UiStateViewModel.UiState?
                val mode = if (currentState?.mode is UiStateViewModel.UiMode.DashboardMode) {
                    fragment.mapViewModel.currentMode()
                } else UiStateViewModel.UiMode.DashboardMode()
                
                fragment.mapViewModel.requestMode(mode, true)
            }
            10 -> {
                // Environment choice dialog
                val environmentSelector = target as EnvironmentSelector
                val currentEnvironment = EnvironmentManager.currentEnvironment
                // This index must match the order of items below, e.g. PREPROD is 2 and "Preprod"
                // is the third entry. The when has no else, so a new Environment value stops
                // compilation until it is mapped.
                val selectedIndex = when (currentEnvironment) {
                    Environment.STAGING -> 0
                    Environment.STAGING2 -> 1
                    Environment.PREPROD -> 2
                    Environment.PRODUCTION -> 3
                }
                
                val dialog = MaterialDialog(getRootContext(environmentSelector.host))
                    .title(text = "Environment")
                val items = listOf("Staging", "Staging2", "Preprod", "Production")
                // selectedIndex is used both as the checked entry and as the listener's starting
                // choice.
                dialog.listItemsSingleChoice(
                    items = items,
                    initialSelection = selectedIndex,
                    selection = EnvironmentChoiceListener(selectedIndex, environmentSelector),
                )
                environmentSelector.dialogInstanciator.showDefault(dialog)
            }
            11 -> {
                // Logout confirmation dialog
                val binder = target as LogoutButtonBinder
                val context = binder.view.context
                // Confirmation goes to ReactiveHandler with case 17.
                val dialog = MaterialDialog(context)
                    .negativeButton(R.string.cby_common_cancel)
                    .positiveButton(R.string.cby_common_ok)
                    .title(res = 2131952067)
                    .message(res = 2131952065)
                    .positiveButton(2131952063) { ReactiveHandler(binder, 17).invoke(it) }
                binder.dialogInstanciator.showDefault(dialog)
            }
            // Kinds 7 and 8 are not built into this copy (see leftout/); nothing constructs them.
            7, 8 -> Unit
            else -> {
                // Opens the system notification settings of the app
                val fragment = target as NotificationsFragment
                // These strings are the platform's app notification settings action and package
                // extra. The package name comes from the AppHolder context.
                val intent = Intent().apply {
                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    putExtra("android.provider.extra.APP_PACKAGE", AppHolder.context.packageName)
                }
                fragment.startActivity(intent)
            }
        }
    }
}
