package app.flow2

/**
 * A leaderboard's period; [key] is the value the leaderboards endpoint takes as "period".
 */
enum class TimeRange(val key: String) {
    ALL_TIME("all_time"),
    CURRENT_MONTH("current_month"),
    CURRENT_WEEK("current_week"),
}
