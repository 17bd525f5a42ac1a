package app.dashboard2

/**
 * The tiles the dashboard grid can show.
 */
internal enum class TileKind {
    LIGHTS,
    ASSISTANCE,
    ACTIVE_RIDER,
    PHONE_CHARGER,
    TRIP_SHARING,
    DEBUG,
    HELP,
}
