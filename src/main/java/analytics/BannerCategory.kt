package analytics

/** The category of an in-ride banner, by the name the backend sends, as it is tracked. */
enum class BannerCategory(val value: String) {
    TRIP_SHARING("trip_sharing"),
    BATTERY("battery");

    companion object {
        /** The category with exactly this value; null when none matches. */
        fun fromValue(value: String?): BannerCategory? = entries.firstOrNull { it.value == value }
    }
}
