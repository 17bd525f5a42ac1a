package app.ui.autolock

import app.model.TrackRegistry
import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumer for tracking auto-lock setting updates.
 * Logs an analytics event with the new value.
 */
class SettingsUpdateConsumer(
    private val action: Int
) : Consumer<RaceLevel> {
    /**
     * Sends one event per registered tracker; valueUpdate is the constructor's action as a string,
     * e.g. 2 becomes "2".
     */
    override fun accept(autoLock: RaceLevel) {
        val valueUpdate = action.toString()
        for (tracker in TrackRegistry.listeners) {
            tracker.track(
                "action.settings.update",
                "type" to "auto_lock",
                "valueUpdate" to valueUpdate,
                "context" to "settings"
            )
        }
    }
}
