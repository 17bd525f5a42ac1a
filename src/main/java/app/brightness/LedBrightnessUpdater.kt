/*
 * Implements LedBrightnessApi by taking the factory's first controller and flat-mapping it through
 * an IntMath built from the brightness and 2.
 */
package app.brightness

import app.bike.facade.BatteryFactory
import app.bike.facade.BikeControllerSelector
import app.di.IntMath
import io.reactivex.rxjava3.core.Single

class LedBrightnessUpdater(val factory: BatteryFactory) : LedBrightnessApi {
    override fun updateLedBrightness(brightness: Int): Single<*> {
        return (factory as BikeControllerSelector).firstController().flatMap(IntMath<Single<Any>>(brightness, 2))
    }
}
