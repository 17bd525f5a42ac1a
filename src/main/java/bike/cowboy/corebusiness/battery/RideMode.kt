/*
 * Ride modes, each carrying its JSON string and, through a private mapping, the numeric value of
 * the matching AssistanceMode.
 */
package bike.cowboy.corebusiness.battery

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import app.dashboard7.AssistanceMode

@Keep
@JsonClass(generateAdapter = true)
enum class RideMode(val mode: String) {
    STATIC_EU("static_eu"),

    STATIC_US("static_us"),

    STATIC_OFF_ROAD("static_offroad"),

    ADAPTIVE_EU("adaptive_eu"),

    ADAPTIVE_US("adaptive_us"),

    ADAPTIVE_ECO_EU("adaptive_eco_eu"),

    ADAPTIVE_ECO_US("adaptive_eco_us"),

    OFF("assistance_off");

    /**
     * True for the three static entries, including off-road.
     */
    fun isStatic() = (this == STATIC_US || this == STATIC_EU || this == STATIC_OFF_ROAD)

    /**
     * The when has no else branch, so a new entry will not compile until it is mapped here.
     */
    private fun toComponent() =
        when (this) {
            STATIC_EU -> AssistanceMode.STATIC_EU

            STATIC_US -> AssistanceMode.STATIC_US

            ADAPTIVE_US -> AssistanceMode.ADAPTIVE_US

            ADAPTIVE_EU -> AssistanceMode.ADAPTIVE_EU

            ADAPTIVE_ECO_US -> AssistanceMode.ADAPTIVE_ECO_US

            ADAPTIVE_ECO_EU -> AssistanceMode.ADAPTIVE_ECO_EU

            STATIC_OFF_ROAD -> AssistanceMode.STATIC_OFF_ROAD

            OFF -> AssistanceMode.OFF
        }

    /**
     * The numeric value comes from the matching AssistanceMode entry.
     */
    fun intValue() = toComponent().value

    /**
     * Only the two non-eco adaptive entries count here. The eco variants answer through isEco, so
     * they are neither adaptive nor static by these tests.
     */
    fun isAdaptive() = (this == ADAPTIVE_US || this == ADAPTIVE_EU)

    fun isEco() = (this == ADAPTIVE_ECO_EU || this == ADAPTIVE_ECO_US)

    fun isOn() = this != OFF

    fun isOff() = this == OFF

    companion object {
        /**
         * Scans the entries by their mode string and returns null when none matches.
         */
        fun fromMode(name: String) = values().find { it.mode == name }
    }
}
