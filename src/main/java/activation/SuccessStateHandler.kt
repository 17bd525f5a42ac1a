/*
 * Forwards every success-screen state to each observer, then fills in the success views whenever a
 * state carries SubscriptionDetails.
 */
package activation

import bike.cowboy.app.R
import bike.cowboy.app.features.subscriptions.activation.ActivationSuccessfulFragment
import bike.cowboy.coreui.State
import clicks.ClickListener
import app.subscription2.SubscriptionDetails
import app.state.StateObserver

internal class SuccessStateHandler(private val observers: Array<StateObserver>,
                                   private val successFragment: ActivationSuccessfulFragment) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        observers.forEach { it.onState(state) }
        state.tryGetData<SubscriptionDetails>()?.let {
            // This runs again for every state that carries details, so the texts are rewritten and
            // both click listeners are replaced each time, with titleView taking the details'
            // summary.
            successFragment.run {
                binding.secondaryButton.setText(R.string.activated)
                binding.titleView.setText(it.summary)
                binding.primaryButton.setOnClickListener(BindingFactory(successFragment))
                binding.summaryView.setOnClickListener(ClickListener(successFragment, 3))
            }
        }
    }
}
