package app.onboarding2

import app.ui.binding.CbyFragmentBikeActivationBinding
import app.auth.lambdas.UserRenderer
import bike.cowboy.coreui.State
import render.StateRenderer

class StateObserver(
    private val observers: Array<StateRenderer>,
    private val binding: CbyFragmentBikeActivationBinding,
) : (State) -> Unit {

    override fun invoke(it: State) {
        // Every renderer gets the state first. Any data present must be a UserRenderer, or the
        // cast throws.
        observers.forEach { observer -> observer.render(it) }
        it.tryGetData()?.let {
            binding.titleText.text = (it as UserRenderer).profileName
        }
    }
}
