package app.dashboard7

/**
 * The assistance mode a dashboard frame reports, with the bike's wire value of each mode; NONE is
 * the frame's unset value.
 */
enum class AssistanceMode(val value: Int) {
    NONE(0),
    ADAPTIVE_EU(1),
    STATIC_EU(2),
    STATIC_OFF_ROAD(3),
    ADAPTIVE_ECO_EU(4),
    ADAPTIVE_US(6),
    STATIC_US(7),
    ADAPTIVE_ECO_US(8),
    OFF(10);

    /**
     * The adaptive modes, which boost the rider's effort; the eco variants are not counted.
     */
    fun isBoostMode() = this == ADAPTIVE_EU || this == ADAPTIVE_US

    companion object {
        fun fromValue(value: Int): AssistanceMode = RideModeLookup.fromValue(value)
    }
}
