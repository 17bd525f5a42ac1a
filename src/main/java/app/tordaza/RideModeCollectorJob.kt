/*
 * Mirrors the shared ride mode flow into the tile's live data, posting each mode as State.Success
 * of a RideModeItem.
 */
package app.tordaza

import app.battery.ride.RideModeState
import bike.cowboy.coreui.State
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class RideModeCollectorJob(private val owner: AssistanceViewModel) {

    suspend fun run() {
        // Consecutive equal modes are skipped, so the tile is posted only on a change.
        RideModeState.rideModeFlow
            .distinctUntilChanged { old, new -> old == new }
            .map { RideModeItem(it) }
            .collect {
                owner.rideModeLiveData.postValue(State.Success(it))
            }
    }
}
