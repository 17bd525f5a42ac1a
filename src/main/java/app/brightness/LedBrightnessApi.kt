package app.brightness

import io.reactivex.rxjava3.core.Single

interface LedBrightnessApi {
    /**
     * Emits the brightness the bike reports after the update.
     */
    fun updateLedBrightness(value: Int): Single<*>
}
