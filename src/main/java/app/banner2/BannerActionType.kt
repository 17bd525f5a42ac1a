package app.banner2

/** What a [BannerAction2] does, by the name the backend sends. */
enum class BannerActionType(val value: String) {
    START_TRIP_SHARING("start_trip_sharing"),
}
