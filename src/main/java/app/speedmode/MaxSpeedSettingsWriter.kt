package app.speedmode

import app.model.TrackRegistry
import io.reactivex.rxjava3.functions.Consumer

/**
 * Reports the selected max speed to the registered tracking listeners.
 */
internal object MaxSpeedSettingsWriter :
    Consumer<SelectedSpeed> {

    override fun accept(selectedSpeed: SelectedSpeed) {
        with(selectedSpeed) {
            val value = speedMode.speedInKm
            // Every registered listener gets the speed in km/h under the same setting key, once
            // per selected speed.
            for (listener in TrackRegistry.listeners) {
                listener.setPeopleProperty(value, "settings.max_speed")
            }
        }
    }
}
