/*
 * Passes each state to its observers, then hides the show-me button, keeping its layout space,
 * whenever the state's Boolean data is false.
 */
package app.jalbevik.state

import androidx.core.view.isInvisible
import bike.cowboy.coreui.State
import app.state.StateObserver

class MeButtonVisibilityUpdater(private val observers: Array<StateObserver>, private val fragment: GuideMeFragment) : (State<*>) -> Unit {

    override fun invoke(state: State<*>) {
        observers.forEach { it.onState(state) }
        state.tryGetData<Boolean>()?.let { buttonVisible ->
            fragment.binding.showMeMyBikeButton.isInvisible = !buttonVisible
        }
    }
}
