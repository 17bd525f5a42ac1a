/*
 * Exercises ride milestones with the dashboard state set by hand. One test reaches a distance
 * milestone and checks it is stored under the trip; the other picks a trip and waits for the
 * milestones on offer to load.
 */
package app.milestones2

import app.dashboard6.DashboardConstants
import app.dashboard7.Dashboard
import app.handlers.TripStats
import app.trips4.loadTripMilestones
import backend.BackendTest
import bike.cowboy.api.reponses.MilestoneType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Ride milestones: trips/milestones and trips/{id}/milestones. */
class MilestonesBackendTest : BackendTest() {

    @Test
    fun aMilestoneReachedOnARideIsAmongTheTripsMilestones() = runBlocking {
        newRider()
        val dashboard = Dashboard(tripUid = 7001, unlockTime = 900, distanceInMeters = 1200)
        // Set before any milestone call, with trip 7001 and 1200 metres travelled.
        DashboardConstants.statusState.value = dashboard

        // The milestones on offer for the ride so far, then the first distance one reached.
        MilestoneManager.refreshChallenges("ride started", dashboard)
        val milestone = MilestoneManager.milestones.first { it.type() == MilestoneType.METERS_TRAVELLED }
        // Reported as reached with progress 1200, the ride's distance, against the milestone's own
        // threshold.
        MilestoneManager.onMilestoneReached(MilestoneProgress(milestone, 1200, milestone.getThreshold(MilestoneManager.configuration)))
        fetchMilestones()

        assertEquals(listOf(milestone.id), loadTripMilestones(7001).map { it.tripMilestone.id })
    }

    @Test
    fun theMilestonesOnOfferLoadWhenATripIsPicked() {
        newRider()
        DashboardConstants.statusState.value = Dashboard(tripUid = 7002, unlockTime = 900, distanceInMeters = 100)
        // Emptied first, so the wait below passes only if picking trip 7002 loads milestones
        // again.
        MilestoneManager.milestones.clear()
        TripStats.tripSelected.onNext(7002)
        assertTrue(await(10) { MilestoneManager.milestones.isNotEmpty() })
    }
}
