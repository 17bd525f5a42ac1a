package bike.cowboy.corebusiness.battery

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import app.dashboard7.TordaZa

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

    fun isStatic() = (this == STATIC_US || this == STATIC_EU || this == STATIC_OFF_ROAD)

    private fun toComponent() =
        when (this) {
            STATIC_EU -> TordaZa.STATIC_EU

            STATIC_US -> TordaZa.STATIC_US

            ADAPTIVE_US -> TordaZa.ADAPTIVE_US

            ADAPTIVE_EU -> TordaZa.ADAPTIVE_EU

            ADAPTIVE_ECO_US -> TordaZa.ADAPTIVE_ECO_US

            ADAPTIVE_ECO_EU -> TordaZa.ADAPTIVE_ECO_EU

            STATIC_OFF_ROAD -> TordaZa.STATIC_OFF_ROAD

            OFF -> TordaZa.OFF
        }

    /**
     * The numeric value comes from the matching TordaZa entry.
     */
    fun intValue() = toComponent().value

    /**
     * Eco variants are not counted here; isEco covers them.
     */
    fun isAdaptive() = (this == ADAPTIVE_US || this == ADAPTIVE_EU)

    fun isEco() = (this == ADAPTIVE_ECO_EU || this == ADAPTIVE_ECO_US)

    fun isOn() = this != OFF

    fun isOff() = this == OFF

    companion object {
        /**
         * Returns null when no entry has that mode string.
         */
        fun fromMode(name: String) = values().find { it.mode == name }
    }
}
