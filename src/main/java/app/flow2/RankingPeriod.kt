package app.flow2

/**
 * The closed period whose top riders the last-period endpoint returns; [key] is its "period" value.
 */
enum class RankingPeriod(val key: String) {
    MONTH("month"),
    WEEK("week"),
}
