/*
 * Applies a brake light sensitivity value through the battery factory's first controller,
 * returning a Completable that finishes when that controller's update finishes.
 */
package app.branovel

import app.bike.facade.BatteryFactory
import io.reactivex.rxjava3.core.Completable

class BrakeLightSensitivityUpdater(
    private val factory: BatteryFactory
) : BrakeLightApi {
    override fun updateBrakeLightSensitivity(intValue: Int): Completable {
        return factory.firstController().flatMapCompletable { controller ->
            controller.updateBrakeLightSensitivity(intValue)
        }
    }
}
