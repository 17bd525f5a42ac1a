/*
 * Maps each emitted bike to its list of speed modes, whose size decides whether the speed mode
 * item is shown.
 */
package app.speedmode

import bike.cowboy.business.models.Bike
import bike.cowboy.business.models.SpeedMode
import io.reactivex.rxjava3.functions.Function

internal object SpeedModesExtractor :
    Function<Bike, List<SpeedMode>> {

    @Throws(Throwable::class)
    override fun apply(bike: Bike): List<SpeedMode> {
        return bike.speedModes
    }
}
