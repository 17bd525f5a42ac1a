package app.nickname

import app.state.StateObserver
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.app.features.onboarding.setup.nickname.NicknameFragment
import bike.cowboy.coreui.State

class NicknameStateObserver(private val observers: Array<StateObserver>,
                            private val fragment: NicknameFragment) : (State<BikeRenderer?>) -> Unit {

    override fun invoke(state: State<BikeRenderer?>) {
        observers.forEach {
            it.onState(state)
        }

        // Runs only when tryGetData returns a renderer. The field then shows its nickname with the
        // cursor at the end.
        state.tryGetData()?.let {
            val field = fragment.binding.nickname
            field.setText(it.nickname())
            field.setSelection(field.text?.length ?: 0)
        }
    }
}
