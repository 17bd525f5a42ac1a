/*
 * Turns each dashboard update into milestone progress for the downstream collector. During an
 * active trip it picks the first current milestone of the calorie, distance and time types. It
 * records that milestone in shared state kept outside the class (activeMilestone,
 * pendingMilestones, completedCount). It emits a refresh reason paired with the ride to
 * milestoneEvents, and then forwards the progress. Outside a trip it forwards only null.
 */
package app.milestones2

import app.dashboard7.Dashboard
import bike.cowboy.api.reponses.MilestoneType
import app.ride.RideStates
import datastore.isTrue
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Check for milestone started and completed and updates various states accordingly.
 */
internal class MilestoneCheckCollector(
    private val downstream: FlowCollector<MilestoneProgress?>
) : FlowCollector<Dashboard> {
    override suspend fun emit(value: Dashboard) {
        val ride = value
        // Both components are read from separate snapshots of the trip state
        val activeTrip = RideStates.tripState.first().first and RideStates.tripState.first().second

        // Types are searched in a fixed order: calories, then distance, then time. Only the first
        // non-null result is kept, so a current calorie milestone hides a current distance
        // milestone.
        val milestonesProgress = if (activeTrip) {
            val calorieMilestone = milestones.find { milestone ->
                milestone.type() == MilestoneType.CALORIES && milestone.isCurrent(
                    milestoneTarget(milestone, ride),
                    milestone.getThreshold(configuration)
                )
            }

            val distanceMilestone = milestones.find { milestone ->
                milestone.type() == MilestoneType.METERS_TRAVELLED && milestone.isCurrent(
                    milestoneTarget(milestone, ride),
                    milestone.getThreshold(configuration)
                )
            }

            val timeMilestone = milestones.find { milestone ->
                milestone.type() == MilestoneType.MINUTES_RIDDEN && milestone.isCurrent(
                    milestoneTarget(milestone, ride),
                    milestone.getThreshold(configuration)
                )
            }

            listOfNotNull(calorieMilestone, distanceMilestone, timeMilestone)
                .map { milestone ->
                    MilestoneProgress(
                        milestone = milestone,
                        currentValue = milestoneTarget(milestone, ride),
                        threshold = milestone.getThreshold(configuration)
                    )
                }
                .firstOrNull()
        } else {
            // The early return skips every activeMilestone, completedCount and refresh step, so
            // that state keeps its pre-trip values.
            downstream.emit(null)
            return
        }

        // Falls back to 0 when no milestone is current.
        val currentValue = milestonesProgress?.currentValue ?: 0

        // A milestone was active but none is current now, so the previous one is treated as
        // reached.
        if (milestonesProgress == null) activeMilestone?.let { onMilestoneReached(it) }

        // Reads as (still current and different from the active one) or feature disabled. When the
        // feature is disabled, the previous active milestone is queued on every update.
        if (milestonesProgress?.milestone?.isCurrent(currentValue, milestonesProgress.threshold)
                ?.isTrue() == true && milestonesProgress != activeMilestone ||
            !isFeatureEnabled()
        ) {
            activeMilestone?.let { pendingMilestones.add(it) }
        }

        // MilestoneProgress is a data class, so a change in currentValue alone also counts as
        // different and resets completedCount to the ride's unlockTime.
        if (milestonesProgress != activeMilestone) completedCount = ride.unlockTime

        activeMilestone = milestonesProgress

        val config = configuration
        // Checks run in order and the first that applies wins. For example, with 1200 m against a
        // distance refreshValue of 1000, the reason is "Distance" even if calories also exceed
        // their value. Without a configuration the reason is always "Threshold".
        val reason = if (config == null) {
            "Threshold"
        } else if ((ride.distanceInMeters ?: 0) > config.distance.refreshValue) {
            "Distance"
        } else if ((ride.movingTimeInSecs ?: 0) > config.movingTime.refreshValue) {
            "Moving time"
        } else if (ride.getNormalizedEnergy() > config.calories.refreshValue) {
            "Calories"
        } else null

        // Nothing is emitted when no limit is exceeded.
        reason?.let { milestoneEvents.emit(it to ride) }

        downstream.emit(milestonesProgress)
    }
}
