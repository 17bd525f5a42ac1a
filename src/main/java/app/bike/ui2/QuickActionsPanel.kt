/*
 * Builds the dashboard quick-actions panel. The constructor binds the lights, bike, sharing,
 * assist and lock rows: it sets their icons, text and tints, and connects the rows to view-model
 * LiveData through handler objects that receive this panel. For a Fragment owner, observation uses
 * the fragment's view lifecycle owner. It gives the container's children a switch touch listener
 * and gives the lock row a multi-touch listener over an inflated lock-shield hint. showLockHint
 * reveals the container and schedules a PopupDismissTask after 2000 ms, keeping it in hideHintTask
 * so a later call can cancel it.
 */
package app.bike.ui2

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import bike.cowboy.app.R
import bike.cowboy.app.features.dashboard.LockHintView
import bike.cowboy.app.databinding.DashboardQuickActionsBinding as DashboardBinding2
import app.ui.binding.ImageFrameBinding
import app.click.MultiTouchListener
import app.common.util.ViewUtils
import app.dispatch8.DelegatingLambda
import host.DashboardHost
import io.sentry.util.ContextHelpers
import app.keyevent.ViewFinder
import livedata.LiveDataObservers as LiveDataObserver
import app.cybenia.PairingViewModel
import app.state.StateObserver
import popup.PopupBinder
import androidx.core.widget.ImageViewCompat as TintUtil
import bike.reset.ResetStatusViewModel
import talmetra.TripSharingViewModel
import jalvira.LightViewModel
import app.tordaza.AssistanceViewModel
import app.ui.touch.SwitchTouchListener
import ui.view.getRootContext
import ui.view.tintDrawable

class QuickActionsPanel(
    val lifecycleOwner: LifecycleOwner,
    val binding: DashboardBinding2,
    val popupInstanciator: PopupBinder,
    val lockViewModel: PairingViewModel,
    val lightsViewModel: LightViewModel,
    val assistanceViewModel: AssistanceViewModel,
    bikeViewModel: ResetStatusViewModel,
    tripSharingViewModel: TripSharingViewModel
) {
    /**
     * Both of these start as null, and nothing in this class assigns them.
     */
    var hintController: DashboardProvider? = null
    var dashboardHost: DashboardHost? = null
    /**
     * This holds the pending dismiss task so the next showLockHint can remove it from the
     * container's queue.
     */
    var hideHintTask: PopupDismissTask? = null

    init {
        val lightsRow = binding.lightsRow
        val lightsResult = lightsViewModel.resultLiveData
        val lightsCallback = PopupHandler(this, 1)
        val lightsObservers = emptyArray<StateObserver>()
        // For a Fragment, observation uses the view lifecycle owner, so it stops with the view.
        // The original owner is still passed on to the handler.
        val viewLifecycleOwner = if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
        LiveDataObserver.observe(
            lightsResult,
            viewLifecycleOwner,
            StateBindingHandler(lightsObservers, lightsRow, this, lightsCallback, lifecycleOwner)
        )
        // The bike row's label is fixed. Only its state comes from the reset-status LiveData.
        binding.bikeRow.valueText.setText(R.string.quick_action_bike)
        val bikeData = bikeViewModel.loadResetState()
        val bikeObservers = emptyArray<StateObserver>()
        val bikeViewLifecycleOwner = if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
        LiveDataObserver.observe(bikeData, bikeViewLifecycleOwner, BikeStateHandler(bikeObservers, this, lifecycleOwner))
        val sharingRow = binding.sharingRow
        val sharingDrawable = ContextHelpers.drawable(R.drawable.ic_share_trip, getRootContext(binding))
        sharingDrawable.tintDrawable(ContextHelpers.themeColor(R.attr.textOnDark, getRootContext(binding)))
        sharingRow.iconView.setImageDrawable(sharingDrawable)
        sharingRow.valueText.setText(R.string.quick_action_share_my_trip)
        TintUtil.setImageTintList(sharingRow.arrowIcon, ColorStateList.valueOf(ContextHelpers.themeColor(R.attr.textSecondary, getRootContext(binding))))
        val sharingObservers = emptyArray<StateObserver>()
        val sharingViewLifecycleOwner = if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
        // The sharing status and the sharing-enabled flag are observed separately, through
        // BatteryStateHandler and BatteryIconHandler respectively.
        LiveDataObserver.observe(
            tripSharingViewModel.sharingStatus,
            sharingViewLifecycleOwner,
            BatteryStateHandler(sharingObservers, this)
        )
        val tripOwner = if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
        val tripObservers = emptyArray<StateObserver>()
        LiveDataObserver.observe(tripSharingViewModel.sharingEnabled, tripOwner, BatteryIconHandler(tripObservers, this))
        val assistRow = binding.assistRow
        assistRow.iconView.setImageDrawable(ContextHelpers.drawable(R.drawable.ic_bolt, getRootContext(binding)))
        assistRow.valueText.setText(R.string.quick_action_assist)
        val container = binding.container
        val childCount = container.childCount
        // Each child that exists at this point gets its own SwitchTouchListener. Children added
        // later get none.
        for (i in 0 until childCount) {
            container.getChildAt(i).setOnTouchListener(SwitchTouchListener(this, 3))
        }
        val inflater = getRootContext(binding).getSystemService("layout_inflater") as LayoutInflater
        // The layout is inflated with no parent and is not attached, so the hint view lives
        // outside the panel's hierarchy until something adds it.
        val view = inflater.inflate(R.layout.dashboard_lock_shield, null as ViewGroup?, false)
        val lockHint = ViewFinder.findById(R.id.lock_hint, view) as LockHintView?
        if (lockHint == null) {
            val resourceName = view.resources.getResourceName(R.id.lock_hint)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        // The inflated root must be a FrameLayout, otherwise this cast throws.
        val imageFrame = ImageFrameBinding(1, lockHint, view as FrameLayout)
        val lockRow = binding.lockRow
        val lockDrawable = ContextHelpers.drawable(R.drawable.dashboard_lock_shield_icon, getRootContext(binding))
        lockDrawable.tintDrawable(ContextHelpers.themeColor(R.attr.textOnDark, getRootContext(binding)))
        lockRow.iconView.setImageDrawable(lockDrawable)
        lockRow.valueText.setText(R.string.dashboard_lock_shield_text)
        // Touches on the lock row go to a MultiTouchListener that holds the hint frame and this
        // panel.
        lockRow.rootLayout.setOnTouchListener(MultiTouchListener(3, imageFrame, this))
        // When the hint reports completion, it runs a DelegatingLambda bound to this panel.
        lockHint.onComplete = { DelegatingLambda(this, 15)() }
    }

    fun showLockHint() {
        val view = binding.container
        // Removing the previous task first means a repeated call restarts the 2000 ms window, so
        // an earlier timer cannot hide the container early.
        binding.container.removeCallbacks(hideHintTask)
        ViewUtils.setHideBehaviorShown(view, true, true)
        val viewRef = kotlin.jvm.internal.Ref.ObjectRef<View?>()
        viewRef.element = view
        val task = PopupDismissTask(viewRef, view, this)
        // The dismiss task runs 2000 ms after posting, and its reference is stored right after so
        // it can be cancelled later.
        view.postDelayed(task, 2000L)
        hideHintTask = task
    }
}
