package app.model

/**
 * Where a community flow (profile setup, nickname, Strava link) was opened from. trackingContext is
 * the value sent as the analytics "context".
 */
enum class CommunityFeature {
    ONBOARDING,
    SETTINGS,
    COMMUNITY_FEATURES_ONBOARDING,
    JOIN_GROUP,
    TRIPS_OVERVIEW;

    val trackingContext: String
        get() = name.lowercase()
}
