/*
 * Dispatches each screen state to every observer in array order, then moves on to the mode screen
 * once a state carries a Subscription.
 */
package activation

import bike.cowboy.app.features.subscriptions.activation.ActivationActivity
import bike.cowboy.app.features.subscriptions.activation.ActivationFragment
import bike.cowboy.coreui.State
import app.state.StateObserver
import activationflow.ActivationHost
import app.subscription.Subscription

internal class ActivationStateHandler(private val observers: Array<StateObserver>,
                                      private val fragment: ActivationFragment) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        observers.forEach { it.onState(state) }
        (state.tryGetData() as? Subscription)?.let {
            (fragment.activity as? ActivationHost)?.let { host ->
                (host as ActivationActivity).showModeFragment(fragment.args.mode)
            }
        }
    }
}
