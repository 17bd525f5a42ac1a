/*
 * Models a speed mode as a sealed class with on-road and off-road variants, each carrying a speed
 * in km and a display value; equality and hashing use only those two numbers.
 */
package bike.cowboy.business.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
sealed class SpeedMode(
    val speedInKm: Int,
    val displayValue: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes keeps an OnRoad and an OffRoad with equal numbers unequal.
        if (javaClass != other?.javaClass) return false

        other as SpeedMode

        if (speedInKm != other.speedInKm) return false
        if (displayValue != other.displayValue) return false

        return true
    }

    override fun hashCode(): Int {
        var result = speedInKm
        result = 31 * result + displayValue
        return result
    }

    companion object

    @Keep
    @JsonClass(generateAdapter = true)
    class OnRoad(
        speedInKm: Int,
        displayValue: Int
    ) : SpeedMode(speedInKm, displayValue)

    @Keep
    @JsonClass(generateAdapter = true)
    class OffRoad(
        speedInKm: Int,
        displayValue: Int
    ) : SpeedMode(speedInKm, displayValue)
}
