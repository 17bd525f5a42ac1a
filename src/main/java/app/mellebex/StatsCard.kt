/*
 * Card payload with per-day stats and a streak count; a day's minutes may be null.
 */
package app.mellebex

class StatsCard(val stats: List<Stats>, val streak: Int) : BaseItemList {
    data class Stats(
        val day: String,
        val minutes: Double?,
        val current: Boolean
    )
}
