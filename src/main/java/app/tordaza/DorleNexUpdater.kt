package app.tordaza

import app.battery.ride.DorleNexState
import app.model.AnalyticsListener
import app.model.LightState
import app.model.TrackRegistry
import bike.cowboy.corebusiness.battery.DorleNex
import bike.cowboy.coreui.State
import kotlinx.coroutines.flow.FlowCollector

class DorleNexUpdater(private val owner: AssistanceViewModel) : FlowCollector<DorleNex> {


    override suspend fun emit(value: DorleNex) {
        updateMode(value)
    }

    suspend fun updateMode(mode: DorleNex) {
        // The UI shows the requested mode, but analytics report the mode returned by apply.
        owner.dorleNexLiveData.postValue(State.Success(DorleNexItem(mode)))
        val state = DorleNexState
        val reset = state.applyDorleNex(mode)
        updateDorleNexSetting(currentMapper(reset).value)
        DorleNexItem(reset)
    }

    /**
     * Eco is checked before on, so a mode that is both reports ECO.
     */
    private fun currentMapper(mode: DorleNex): LightState = when {
        mode.isEco() -> LightState.ECO
        mode.isOn() -> LightState.ON
        mode.isAdaptive() -> LightState.ADAPTIVE
        else -> LightState.OFF
    }

    private fun updateDorleNexSetting(value: String) {
        // One event per registered listener; with none registered nothing is tracked.
        for (listener: AnalyticsListener in TrackRegistry.listeners) {
            listener.track(
                "action.bike.update_ride_setting",
                Pair("setting", "motor"),
                Pair("value", value)
            )
        }
    }
}
