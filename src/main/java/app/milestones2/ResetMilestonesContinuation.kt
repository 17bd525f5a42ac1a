/*
 * Suspends while collecting milestoneEvents with RideEventCollector, until that collection ends or
 * is cancelled.
 */
package app.milestones2

internal suspend fun resetMilestones() {
    milestoneEvents.collect(RideEventCollector)
}
