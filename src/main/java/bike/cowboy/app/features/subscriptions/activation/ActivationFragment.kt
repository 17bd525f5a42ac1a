/*
 * Shows a field for entering an activation code and submits it to activate the plan for the args'
 * mode. Three triggers call submitActivationCode: the keyboard editor action, the completed-input
 * listener and the submit button. That method locks the field and requests activation through a
 * repository built from the code. On success it runs a refresh action, and it passes the result
 * through the view model to a state handler that also notifies the event tracker. onViewCreated
 * registers a screen-view event, prefills the code and wires the listeners.
 */
package bike.cowboy.app.features.subscriptions.activation

import activation.ActivationBinder
import activation.ActivationDependencies
import activation.ActivationStateHandler
import activationflow.ActivationViewModel
import analytics.ScreenViewParams as ActivationScreenData
import analytics.setTrack
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import bike.cowboy.app.R
import clicks.ClickActions
import activation.ActivationArgsProvider
import livedata.observeState as observeWith
import kotlinx.parcelize.Parcelize
import plan.activation.ConsumerAction
import app.subscription.Subscription
import io.reactivex.rxjava3.core.Single
import plan.activation.PlanActivationRepository
import activation.ActivationStore as PlanActivationState
import plans.toPlan
import app.state.StateHandler
import app.state.StateObserver
import subscriptionmode.SubscriptionMode
import app.fragment.ParcelableArgs
import viewbinding.viewBinding as fragmentBinding

class ActivationFragment : Fragment(R.layout.cby_fragment_insurance_activation) {

    internal val binding by fragmentBinding(ActivationBinder.BINDER)

    @Parcelize
    data class Args(val activationCode: String, val mode: SubscriptionMode) : ParcelableArgs

    /**
     * Resolved on first read, so it must not be read before the fragment's arguments are
     * available.
     */
    internal val args: Args by lazy(ActivationArgsProvider(this))

    private val viewModel: ActivationViewModel by viewModels()
    internal val planRepository by lazy(ActivationDependencies(this, 0))
    private val eventTracker by lazy(ActivationDependencies(this, 1))

    fun submitActivationCode() {
        with(binding) {
            // Once a code is submitted, the input can no longer take focus by touch.
            codeInput.isFocusableInTouchMode = false
            val code = codeInput.text.toString()
            // initialises the shared activation state
            PlanActivationState.events
            val repository = PlanActivationRepository(code)
            // The cast is unchecked, so a wrong element type would fail only where a value is
            // actually used, not here.
            @Suppress("UNCHECKED_CAST")
            val activation =
                (repository.get() as Single<Subscription>)
                    .doOnSuccess(ConsumerAction.REFRESH)
            // The observation is tied to viewLifecycleOwner, so results stop arriving once the
            // view is destroyed.
            viewModel.singleToLiveData(activation, null, null)
                .observeWith(viewLifecycleOwner,
                         ActivationStateHandler(arrayOf<StateObserver>(eventTracker as StateObserver),
                                                this@ActivationFragment))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lambda reads args only when it is called, not when it is registered.
        val activationViewModelProvider = { ActivationScreenData(args.mode.toPlan()) }
        setTrack(this, "screenview.subscription.activation", activationViewModelProvider)
        with(binding) {
            codeInput.setText(args.activationCode)
            // Returning true marks every editor action as consumed, whatever its action id.
            codeInput.setOnEditorActionListener { _, _, _ ->
                submitActivationCode()
                true
            }
            codeInput.requestFocus()
            codeInput.setOnCompletedListener { submitActivationCode() }
            closeButton.setOnClickListener(ClickActions(3))
            submitButton.setOnClickListener {
                submitActivationCode()
            }
        }
    }
}
