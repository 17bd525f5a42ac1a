package app.handlers

/**
 * The bucket size of a trips chart; value is sent as the request's resolution.
 */
enum class Granularity(val value: String) {
    HOUR("hour"),
    DAY("day"),
    MONTH("month"),
}
