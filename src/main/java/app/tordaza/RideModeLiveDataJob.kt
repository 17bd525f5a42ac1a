/*
 * Handles one tile tap: resolves a mode from the flow's current value and ecoEnabled, then shows
 * it on the tile, pushes it to modeSubject and emits it to the caller.
 */
package app.tordaza

import androidx.lifecycle.LiveDataScope
import app.battery.ride.RideModeState
import bike.cowboy.coreui.State

class RideModeLiveDataJob(
    private val ecoEnabled: Boolean,
    private val owner: AssistanceViewModel
) {

    suspend fun run(scope:LiveDataScope<RideModeItem>) {
        val mode = RideModeState.resolveRideMode(RideModeState.rideModeFlow.value, ecoEnabled)
        owner.rideModeLiveData.postValue(State.Success(RideModeItem(mode)))
        owner.modeSubject.onNext(mode)
        scope.emit(RideModeItem(mode))
    }
}
