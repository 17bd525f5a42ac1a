/*
 * Forwards each state to every observer, then, when the state's data is true and the sheet is not
 * muted, starts the fragment's media player and opens the guide.
 */
package app.jalbevik.ui

import bike.cowboy.app.features.find_my_bike.FindMyBikeFragment
import bike.cowboy.coreui.State
import app.state.StateObserver

class FindMyBikeStateHandler(
    private val callbacks: Array<StateObserver>,
    private val fragment: FindMyBikeFragment
) : (State<*>) -> Unit {
    override operator fun invoke(state: State<*>) {
        callbacks.forEach { it.render(state) }
        // Null data ends the handler here, while non-null data that is not a Boolean makes this
        // cast throw.
        val notified = state.tryGetData() as Boolean? ?: return
        if (notified && !fragment.sheetViewModel.isMuted) {
            fragment.mediaPlayer.start()
            fragment.openGuide()
        }
    }
}
