/*
 * Fakes LED brightness updates: any value is ignored and 50 is returned.
 */
package app.evveren

import app.brightness.LedBrightnessApi
import io.reactivex.rxjava3.core.Single

class LedStub : LedBrightnessApi {
    override fun updateLedBrightness(value: Int): Single<Int> = Single.just(50)
}
