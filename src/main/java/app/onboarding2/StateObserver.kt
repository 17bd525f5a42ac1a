/*
 * Passes every State to each renderer in array order. When the state carries data, it then shows
 * that data's display name as the title, and states without data leave the title unchanged.
 */
package app.onboarding2

import bike.cowboy.app.databinding.CbyFragmentBikeActivationBinding
import app.auth.lambdas.UserRenderer
import bike.cowboy.coreui.State
import app.state.StateObserver as StateRenderer

class StateObserver(
    private val observers: Array<StateRenderer>,
    private val binding: CbyFragmentBikeActivationBinding,
) : (State<Any>) -> Unit {

    override fun invoke(it: State<Any>) {
        observers.forEach { observer -> observer.render(it) }
        it.tryGetData()?.let {
            // The data must be a UserRenderer, or this cast throws.
            binding.titleText.text = (it as UserRenderer).displayName
        }
    }
}
