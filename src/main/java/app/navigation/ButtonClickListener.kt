/*
 * Routes trip-control clicks: mode 0 ends the trip through the presenter's callback, and any other
 * mode opens settings or shows lock advice.
 */
package app.navigation

import android.view.View
import bike.state.LockState
import bike.state.LockState.UNLOCKED as Unlocked
import datastore.isTrue

class ButtonClickListener(
    val owner: TripControlsPresenter,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (mode == 0) {
            owner.endTripCallback()
            return
        }
        // A null or non-UNLOCKED lock state shows the long-press advice; only UNLOCKED runs the
        // settings callback.
        val currentState = owner.lockViewModel.liveData.value as LockState?
        if (!isTrue(currentState?.equals(Unlocked))) {
            owner.lockButton.showLongPressAdvice(true)
        } else {
            owner.settingsCallback()
        }
    }
}
