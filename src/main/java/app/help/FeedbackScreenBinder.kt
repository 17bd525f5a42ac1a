/*
 * Drives the help screen. It wires serviceRequestItem, settingsItem, helpChatItem,
 * sendFeedbackItem and intercomItem to their click actions and hands them to loadingItem. It also
 * observes two streams: user state goes to loadingItem and, once a user is known, decides which
 * staff-only or build-dependent rows appear. Maintenance state goes to stateHandler and restyles
 * the card in toolbarSection. Both observers follow the fragment's view lifecycle when the owner
 * is a Fragment.
 */
package app.help

import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.auth.lambdas.UserRenderer
import app.bootstrap.BuildInfo
import app.core2.AppHolder
import app.dispatch2.ActionLambda
import app.dispatch3.SettingsRowAction
import livedata.observeState
import app.maintenance.RemindersViewModel as MaintenanceReViewModel
import app.maintenance.MaintenanceSummary
import app.service.BikeServiceRepository
import app.state.StateHandler
import app.state.StateObserver
import app.ui.binding.ScrollScreenBinding
import app.badges.BadgeClickHandler as ClickAction
import app.ui.kit.Coordinator
import app.click.ItemList
import app.ui.rows.CellCoordinator
import app.ui.rows.CellListRenderer
import app.ui.widgets.StatefulView
import account.settings.DashboardViewModel as UserViewModel
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestActivity
import bike.cowboy.coreui.State
import bike.cowboy.coreui.views.wheel.ProgressWheelView
import io.sentry.util.ContextHelpers
import ui.view.liveDataWithContext
import ui.view.getRootContext

class FeedbackScreenBinder(
	val binding: ScrollScreenBinding,
	val lifecycleOwner: LifecycleOwner,
	val adapter: ItemList,
	userViewModel: UserViewModel,
	maintenanceReViewModel: MaintenanceReViewModel,
	stateHandler: StateHandler
) : Coordinator {
	val loadingItem = CellListRenderer(getRootContext(binding))
	val headerSection = lazy { CardBindingHolder(binding.emptyState) }
	val helpChatItem = StatefulView(binding.headerPanel, 2131952415).apply { this.setOnClickListener(OpenHelpChat) }
	val sendFeedbackItem = CellCoordinator(
		binding.footerPanel,
		"Send Feedback"
	).apply { setOnClickListener(ActionLambda(userViewModel, this@FeedbackScreenBinder, this, 10)) }
	/**
	 * Starts ServiceRequestActivity from the binding's root context, with a default Args under the
	 * "args" extra.
	 */
	val serviceRequestItem = StatefulView(binding.bottomPanel, 2131952229).apply {
		this.setOnClickListener {
			getRootContext(this.binding)
				.startActivity(
					Intent(
						AppHolder.context,
						ServiceRequestActivity::class.java
					).apply { putExtra("args", ServiceRequestActivity.Args()) }
				)
		}
	}
	val settingsItem = StatefulView(binding.actionPanel, 2131952891).apply {
		setOnClickListener(SettingsRowAction(this, 2))
	}
	val intercomItem = StatefulView(binding.contentPanel, 2131952042).apply {
		this.setOnClickListener(SettingsRowAction(this, 1))
	}
	/**
	 * Created the first time maintenance data arrives, not at construction.
	 */
	val detailSection = lazy { CardViewHolder(binding.toolbarSection) }

	init {
		// Both rows stay hidden until the user observer below receives a user, since their
		// visibility depends on that user.
		intercomItem.setRootVisible(false)
		sendFeedbackItem.setRootVisible(false)
		binding.titleView.setText(2131952885)
		binding.subtitleView.setText(AppHolder.context.getString(2131952049, BuildInfo(AppHolder.context).buildVersionName(true)))
		val userObservers = arrayOf<StateObserver>(loadingItem)
		observeState(
			userViewModel.state,
			when (lifecycleOwner) {
				is Fragment -> lifecycleOwner.viewLifecycleOwner as LifecycleOwner
				else -> lifecycleOwner
			}
		) { state: State<*> ->
			val st = state
			for (o in userObservers) {
				o.render(st)
			}
			val user = state.tryGetData() as UserRenderer?
			if (user != null) {
				intercomItem.setRootVisible(user.isStaff())
				// After the raw state is forwarded, loadingItem is rendered again as Success
				// whenever user data is present, whatever kind of state carried that data.
				loadingItem.render(State.Success(Unit))
				// Reads as (!staff && preview) || internal. A staff user on an internal build sees
				// the row, a staff user on a preview-only build does not, and a non-staff user on
				// a preview build does.
				sendFeedbackItem.setRootVisible(
					!user.isStaff() && BuildInfo(AppHolder.context).isPreviewBuild || BuildInfo(AppHolder.context).isInternalBuild
				)
			}
		}
		// The maintenance summary is loaded from BikeServiceRepository and exposed as State
		// LiveData.
		val data = liveDataWithContext { MaintenanceSummary(BikeServiceRepository.getBikeMaintenance()) } as LiveData<State<*>>
		val maintenanceObservers = arrayOf<StateObserver>(stateHandler)
		observeState(
			data,
			when (lifecycleOwner) {
				is Fragment -> lifecycleOwner.viewLifecycleOwner as LifecycleOwner
				else -> lifecycleOwner
			}
		) { state: State<*> ->
			val st = state
			for (o in maintenanceObservers) {
				o.render(st)
			}
			val summary = state.tryGetData() as MaintenanceSummary?
			val isLoading = state is State.Loading
			// This runs for every state, so on error or success the spinner hides and the icon
			// comes back.
			binding.toolbarSection.loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
			binding.toolbarSection.icon.visibility = if (!isLoading) View.VISIBLE else View.GONE
			if (summary != null) {
				val value = detailSection.value
				// Nothing left to pay switches the card to its settled colours
				val isSettled = summary.dueAmount == 0.0
				// Only exactly 0.0 counts as settled, so a due amount of 0.001 still shows the due
				// group.
				val cardBinding = value.binding
				// Each colour below picks between a settled theme attribute and a due one, based
				// on isSettled.
				cardBinding.root.setCardBackgroundColor(ContextHelpers.themeColor(if (isSettled) 2130968861 else 2130968838, getRootContext(cardBinding)))
				val dividerColor = ContextHelpers.themeColor(if (isSettled) 2130968821 else 2130968819, getRootContext(cardBinding))
				cardBinding.divider.setBackgroundColor(dividerColor)
				val progressColor = ContextHelpers.themeColor(if (isSettled) 2130968877 else 2130968875, getRootContext(cardBinding))
				val progressWheel: ProgressWheelView = cardBinding.progressWheel
				progressWheel.setProgressColor(progressColor)
				val iconColor = ContextHelpers.themeColor(if (isSettled) 2130968877 else 2130968875, getRootContext(cardBinding))
				val icon = cardBinding.icon
				icon.setColorFilter(iconColor)
				icon.setColorFilter(ContextHelpers.themeColor(if (isSettled) 2130968877 else 2130968875, getRootContext(cardBinding)))
				val tintList = ColorStateList.valueOf(ContextHelpers.themeColor(if (isSettled) 2130968877 else 2130968875, getRootContext(cardBinding)))
				cardBinding.loadingIndicator.indeterminateTintList = tintList
				val labelColor = ContextHelpers.themeColor(if (isSettled) 2130968877 else 2130968875, getRootContext(cardBinding))
				cardBinding.label.setTextColor(labelColor)
				// The percentage is converted to a float and animated, and the spinner is then set
				// to determinate.
				progressWheel.setProgress(summary.percentage.toFloat(), true)
				cardBinding.loadingIndicator.setIndeterminate(false)
				// Exactly one of dueGroup and settledGroup is visible at a time.
				cardBinding.dueGroup.visibility = if (!isSettled) View.VISIBLE else View.GONE
				cardBinding.settledGroup.visibility = if (!isSettled) View.GONE else View.VISIBLE
				cardBinding.summaryText.setText(summary.dueAmountText)
				cardBinding.root.setOnClickListener(ClickAction(value, 27))
			}
		}

		// The rows are handed to loadingItem in this order, after both observers are registered.
		loadingItem.setCoordinators(listOf(serviceRequestItem, settingsItem, helpChatItem, sendFeedbackItem, intercomItem))
	}
}
