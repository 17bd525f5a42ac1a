/*
 * Forwards each state to every observer in order. Then, when the state carries BikeRenderer data,
 * it writes that nickname into the field and puts the cursor after the last character.
 */
package app.nickname

import app.state.StateObserver
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.app.features.onboarding.setup.nickname.BikeNicknameFragment as NicknameFragment
import bike.cowboy.coreui.State

class NicknameStateObserver(private val observers: Array<StateObserver>,
                            private val fragment: NicknameFragment) : (State<*>) -> Unit {

    override fun invoke(state: State<*>) {
        observers.forEach {
            it.onState(state)
        }

        state.tryGetData<BikeRenderer>()?.let {
            val field = fragment.binding.setupNicknameNickname
            field.setText(it.nickname())
            field.setSelection(field.text?.length ?: 0)
        }
    }
}
