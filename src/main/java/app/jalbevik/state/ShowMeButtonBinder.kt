/*
 * Passes each state to its observers and, for Boolean data, sets the show-me button's visibility
 * and click handling from that one value.
 */
package app.jalbevik.state

import androidx.core.view.isInvisible
import app.dashboard5.FragmentClickListener
import bike.cowboy.coreui.State
import app.state.StateObserver

class ShowMeButtonBinder(private val observers: Array<StateObserver>, private val fragment: GuideMeFragment) : (State<*>) -> Unit {

    override fun invoke(state: State<*>) {
        observers.forEach { it.onState(state) }
        state.tryGetData<Boolean>()?.let { buttonVisible ->
            fragment.binding.showMeMyBikeButton.isInvisible = !buttonVisible
            // The listener is set again on every Boolean state, replacing the previous one, and
            // also while the button is hidden.
            fragment.binding.showMeMyBikeButton.setOnClickListener(FragmentClickListener(fragment, 1))
        }
    }
}
