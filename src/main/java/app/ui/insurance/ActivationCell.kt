/*
 * A SwitchRow that drives a feature's on/off switch from two LiveData streams. The activation
 * state renders through an ActivationPresenter whose edit callback is an ActivationToggleListener
 * on this row. The connected-ride status sets the row's visibility, icon, tint, switch visibility
 * and click target, and installs the toggle listener. Flipping the switch calls applyToggle, which
 * asks the Toggleable for a new LiveData and feeds each of its states back into the same
 * presenter.
 */
package app.ui.insurance

import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.errorhandler.ApiErrorHandler
import app.integrations.ConnectedRideStatus
import livedata.observeState as observeWith
import app.badges.BadgeClickHandler
import app.beldeno.SnickersPresenter
import app.state.StateObserver
import app.ui.binding2.DetailItemBinding
import app.ui.rows.SwitchRow
import app.ui.rows.Toggleable
import bike.cowboy.coreui.State
import io.sentry.util.ContextHelpers
import ui.view.rootContext

/**
 * A null extraRes becomes color 0.
 */
open class ActivationCell(
	binding: DetailItemBinding,
	private val lifecycleOwner: LifecycleOwner,
	activityResolver: ApiErrorHandler,
	snickersInstanciator: SnickersPresenter,
	toggleable: Toggleable,
	liveData: LiveData<State<Boolean>>,
	featureStatusLiveData: LiveData<State<ConnectedRideStatus>>,
	@StringRes offLabelRes: Int,
	@StringRes onLabelRes: Int? = null,
	@StringRes extraRes: Int? = null,
	private val showPayment: (() -> Unit)? = null,
	private val reviewPrivacyPolicy: (() -> Unit)? = null
) : SwitchRow(
	binding = binding,
	color = extraRes ?: 0,
	offLabelRes = offLabelRes,
	onLabelRes = onLabelRes,
)
{
	/**
	 * ActivationToggleListener(this) lets presenter callbacks drive this row's switch. The error
	 * lambda builds a new ErrorSnackbarHandler for each throwable and returns whether it showed a
	 * snackbar.
	 */
	private val activationPresenter =
		ActivationPresenter(binding.rootContext,
			snickersInstanciator,
			ActivationToggleListener(this),
			activityResolver,
			{ throwable: Throwable -> ErrorSnackbarHandler(binding.rootContext, snickersInstanciator)(throwable) })

	init
	{
		liveData.observe(lifecycleOwner) { state -> activationPresenter.render(state) }

		val statusObservers = arrayOf<StateObserver>()
		// Fragments are observed through their view lifecycle
		val statusOwner = if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
		featureStatusLiveData.observeWith(statusOwner) { state ->
			for (observer in statusObservers)
			{
				observer.render(state)
			}
			// A state with no data leaves the row's layout and listeners as they were.
			val status = state.tryGetData()
			if (status != null)
			{
				setRootVisible(ConnectedRideStatus.isVisible(status))
				// Only the "locked" value gets an icon; resource 0 clears any earlier image.
				val icon = if (status.value == "locked") 2131231250 else 0
				this.binding.contentImageView.setImageResource(icon)
				setContentVisible(true)
				setContentTint(ContextHelpers.themeColor(2130968973, binding.rootContext))
				// Replaced on every status update; each switch flip reaches applyToggle with no
				// enabled or disabled callbacks.
				toggleListener = { checked: Boolean -> applyToggle(toggleable, checked) }
				// An unavailable feature hides the switch entirely rather than disabling it.
				toggleSwitch.visibility = if (!ConnectedRideStatus.isAvailable(status)) View.GONE else View.VISIBLE
				// A locked status sets the row's own click listener to open payment. Every other
				// status instead sets a BadgeClickHandler on rootLayout.
				if (status == ConnectedRideStatus.LOCKED)
				{
					setOnClickListener { showPayment?.invoke() }
				}
				else
				{
					binding.rootLayout.setOnClickListener(BadgeClickHandler(this, 10))
				}
			}
		}
	}

	/**
	 * Each call starts a new observation of the LiveData returned by toggle. For a fragment, the
	 * observation is tied to its view lifecycle. Data true runs onEnabled, false runs onDisabled,
	 * and a state without data runs neither.
	 */
	fun applyToggle(
		toggleable: Toggleable,
		enabled: Boolean,
		onEnabled: (() -> Unit)? = null,
		onDisabled: (() -> Unit)? = null
	)
	{
		// Runs before every toggle request, in either direction.
		reviewPrivacyPolicy?.invoke()
		@Suppress("UNCHECKED_CAST")
		val toggleLiveData = toggleable.toggle(enabled) as LiveData<State<*>>
		// Toggle results render through the same presenter as the activation stream.
		val observers = arrayOf<StateObserver>(activationPresenter)
		val owner = if (lifecycleOwner is Fragment) lifecycleOwner.viewLifecycleOwner else lifecycleOwner
		toggleLiveData.observeWith(owner) { state ->
			for (observer in observers)
			{
				observer.render(state)
			}
			// Throws ClassCastException if the data is present but not a Boolean.
			val isEnabled = state.tryGetData() as Boolean?
			if (isEnabled != null)
			{
				if (isEnabled)
				{
					onEnabled?.invoke()
				}
				else
				{
					onDisabled?.invoke()
				}
			}
		}
	}
}
