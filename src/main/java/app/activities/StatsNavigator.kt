package app.activities

import app.flow2.TimeRange as Period
import app.model.TrackRegistry

/**
 * A period picked on the overview's leaderboard card (the card itself reloads its rows); every
 * registered tracker gets the choice.
 */
class StatsNavigator(private val fragment: ActivitiesFragment) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The card hands over its tab's value, always a Period.
        val period = value as Period
        for (tracker in TrackRegistry.listeners) {
            tracker.track("action.trips.overview.select_period", "timeline" to period.key)
        }
    }
}
