package analytics

/** The type of an in-ride banner, by the name the backend sends, as it is tracked. */
enum class BannerActionType(val value: String) {
    CONTROLLER_POWER_CUT("controller_power_cut");

    companion object {
        /** The type with exactly this value; null when none matches. */
        fun fromValue(value: String?): BannerActionType? = entries.firstOrNull { it.value == value }
    }
}
