/*
 * Passes a milestone event's string and dashboard on to MilestoneManager.refreshChallenges.
 */
package app.milestones2

import app.dashboard7.Dashboard

internal suspend fun saveRide(rideEvent: Pair<String, Dashboard>) {
    val (rideId, ride) = rideEvent
    MilestoneManager.refreshChallenges(rideId, ride)
}
