/*
 * Fetches a trip's milestones from the API and wraps each one in a renderer, keeping order.
 */
package app.trips4

import app.handlers.TripStats
import app.milestones.MilestoneRenderer

suspend fun loadTripMilestones(tripId: Long): List<MilestoneRenderer> {
    val milestones = TripStats.api.getTripMilestones(tripId).milestones
    return milestones.map { MilestoneRenderer(it) }
}
