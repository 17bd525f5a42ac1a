/*
 * Sends an update_ride_setting event for the light to every registered listener. Its value is
 * LightState ON or OFF, chosen by the constructor flag, and the emitted mode itself is ignored.
 */
package jalvira

import app.model.LightState
import app.model.TrackRegistry
import io.reactivex.rxjava3.functions.Consumer
import jalvira.LightViewModel.LightMode

internal class LightSettingConsumer(private val shouldTurnOn: Boolean) :
    Consumer<LightMode> {
    override fun accept(it: LightMode) {
        val lightState = if (shouldTurnOn) LightState.ON else LightState.OFF
        for (registray in TrackRegistry.listeners) {
            registray.trackEvent("action.bike.update_ride_setting", Pair("setting", "light"),
                Pair("value", lightState.value))
        }

    }
}
