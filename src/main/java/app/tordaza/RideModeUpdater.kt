/*
 * Handles each debounced ride mode. It posts the mode to rideModeLiveData, applies it through
 * RideModeState, maps the mode applyRideMode returns to a LightState, and sends that state's value
 * to every registered analytics listener.
 */
package app.tordaza

import app.battery.ride.RideModeState
import app.model.AnalyticsListener
import app.model.LightState
import app.model.TrackRegistry
import bike.cowboy.corebusiness.battery.RideMode
import bike.cowboy.coreui.State
import kotlinx.coroutines.flow.FlowCollector

class RideModeUpdater(private val owner: AssistanceViewModel) : FlowCollector<RideMode> {


    override suspend fun emit(value: RideMode) {
        updateMode(value)
    }

    suspend fun updateMode(mode: RideMode) {
        // The UI gets the requested mode before applyRideMode runs, so the posted item can differ
        // from reset.
        owner.rideModeLiveData.postValue(State.Success(RideModeItem(mode)))
        val state = RideModeState
        val reset = state.applyRideMode(mode)
        updateRideModeSetting(currentMapper(reset).value)
        RideModeItem(reset)
    }

    /**
     * Order matters: a mode for which both isEco and isOn hold maps to ECO.
     */
    private fun currentMapper(mode: RideMode): LightState = when {
        mode.isEco() -> LightState.ECO
        mode.isOn() -> LightState.ON
        mode.isAdaptive() -> LightState.ADAPTIVE
        else -> LightState.OFF
    }

    private fun updateRideModeSetting(value: String) {
        for (listener: AnalyticsListener in TrackRegistry.listeners) {
            listener.track(
                "action.bike.update_ride_setting",
                Pair("setting", "motor"),
                Pair("value", value)
            )
        }
    }
}
