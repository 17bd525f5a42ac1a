package app.map.render

import groups.Competitor2 as Competitor
import groups.TopRiders

/**
 * Summary of a top-riders entry.
 *
 * @property name Display name of this category
 * @property riders Riders in this category
 */
class TopRidersSummary(topRiders: TopRiders) {
    /**
     * Both values are taken from the entry as is and may be null.
     */
    val name: String? = topRiders.note
    val riders: List<Competitor> = topRiders.leaderboard
}
