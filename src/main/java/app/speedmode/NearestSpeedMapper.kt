package app.speedmode

import bike.cowboy.business.models.Bike
import io.reactivex.rxjava3.functions.Function
import kotlin.math.abs

/**
 * Maps a speed in km/h to the speed mode of the [bike]
 * whose speed is closest to it, wrapped in a [SelectedSpeed].
 */
internal class NearestSpeedMapper(private val bike: Bike) :
    Function<Int, SelectedSpeed> {
    /**
     * Ties keep the first closest speed. For example, modes of 25 and 32 with a speed of 30 give
     * 32.
     */
    @Throws(Throwable::class)
    override fun apply(speed: Int): SelectedSpeed {
        val speedModes = bike.speedModes
        val nearestSpeed = speedModes
            .map { speedMode -> speedMode.speedInKm }
            .minByOrNull { speedInKm -> abs(speed - speedInKm) }
        // Throws when the bike has no speed modes, because nearestSpeed is then null.
        val speedMode = speedModes.firstOrNull { it.speedInKm == nearestSpeed }!!
        return SelectedSpeed(speedMode)
    }
}
