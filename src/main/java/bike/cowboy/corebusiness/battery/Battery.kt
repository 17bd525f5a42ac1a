/*
 * Battery reading parsed from JSON, ordered by update time. Range and charge thresholds are
 * derived from mainLevel.
 */
package bike.cowboy.corebusiness.battery

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime
import kotlin.math.roundToInt

@Keep
@JsonClass(generateAdapter = true)
data class Battery(
    @Json(name = "pcb_level") val pcbLevel: Int,
    @Json(name = "main_level") val mainLevel: Int,
    @Json(name = "current_autonomy_in_km") val currentAutonomyInKm: Float,
    @Json(name = "total_range") val totalRange: Int,
    @Json(name = "leds_count") val ledsCount: Int,
    @Json(name = "update_date_time") val updateDateTime: ZonedDateTime,
    @Json(name = "autonomies") val rideModeAutonomy: List<Autonomy> = emptyList(),
    @Json(name = "ride_mode") val rideMode: RideMode,
) : Comparable<Battery> {
    /**
     * Equal timestamps return 0. Otherwise the newer reading ranks higher, unless the reading that
     * would rank higher has a mainLevel of -1. For example, if this is older and other has -1, the
     * result is 1, and if this is newer with -1, the result is -1.
     */
    override fun compareTo(other: Battery): Int {
        if (updateDateTime <= other.updateDateTime) {
            if (updateDateTime == other.updateDateTime) {
                return 0
            }
            if (other.mainLevel == -1) {
                return 1
            }
            return -1
        } else {
            if (mainLevel == -1) {
                return -1
            }
            return 1
        }
    }

    // Ride mode data is left out of equality and hashing.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Battery

        if (pcbLevel != other.pcbLevel) return false
        if (mainLevel != other.mainLevel) return false
        if (currentAutonomyInKm != other.currentAutonomyInKm) return false
        if (totalRange != other.totalRange) return false
        if (ledsCount != other.ledsCount) return false
        if (updateDateTime != other.updateDateTime) return false

        return true
    }

    /**
     * Uses the same six fields as equals, so readings that are equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = pcbLevel
        result = 31 * result + mainLevel
        result = 31 * result + currentAutonomyInKm.hashCode()
        result = 31 * result + totalRange
        result = 31 * result + ledsCount
        result = 31 * result + updateDateTime.hashCode()
        return result
    }

    /**
     * Uses the range for the current ride mode when the list has an entry for it, otherwise
     * currentAutonomyInKm, rounded to whole kilometres.
     */
    private fun getAutonomy(): Int {
        val rideModeAutonomy =
            rideModeAutonomy.firstOrNull {
                it.dorleNex == rideMode
            }
        return (rideModeAutonomy?.fullBatteryRange ?: currentAutonomyInKm).roundToInt()
    }

    /**
     * Treats mainLevel as a percentage of that range. For example, an autonomy of 59.6 rounds to
     * 60, and a level of 45 gives 0.6 × 45 = 27.
     */
    fun getRangeInKm() = (getAutonomy().toFloat() / 100 * mainLevel).roundToInt()

    /**
     * The thresholds nest: 0 counts as empty, low and warning, 10 counts as low and warning, and a
     * level of -1 also passes both.
     */
    fun isEmpty() = mainLevel == 0

    fun isLow() = mainLevel <= 10

    fun isWarning() = mainLevel <= 20
}
