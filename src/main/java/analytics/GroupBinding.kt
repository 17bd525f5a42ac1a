package analytics

/**
 * The kind of home-screen widget, as sent with the "type" property of widget events.
 */
enum class GroupBinding(val value: String) {
    BATTERY("battery"),
    TREND("activity_trend"),
}
