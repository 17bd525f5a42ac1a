package app.bike.details

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger2

/** Logs each change of the theft alerts setting. */
object ToggleLogger : Consumer<Boolean> {
    override fun accept(enabled: Boolean) {
        Logger2.log("Theft alerts enabled: $enabled", "Settings")
    }
}
