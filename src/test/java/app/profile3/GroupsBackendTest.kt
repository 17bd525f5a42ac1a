/*
 * Two riders share one group: the first creates it and fetches its invite link, the second joins
 * through the link's last path segment, sees the group's monthly leaderboard and leaves. Each
 * newRider call switches the signed-in rider, so myGroupIds reads the current rider's groups.
 */
package app.profile3

import android.net.Uri
import app.di.RequestBodies
import app.flow2.LeaderboardRepository
import app.flow2.TimeRange
import backend.BackendTest
import groups.Group2
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Community groups and their leaderboards: leaderboards/groups..., leaderboards. */
class GroupsBackendTest : BackendTest() {

    private fun myGroupIds(): List<Int> = myGroups().map { it.id }

    @Test
    fun anInvitedRiderJoinsTheGroupAndItsLeaderboard() = runBlocking {
        newRider()
        val group = createGroup("Morning riders")
        assertTrue(group.id in myGroupIds())
        // The group screen's share button (GroupViewModel)
        val link = GroupRepository.api().getGroupInvitations(group.id).blockingGet().groupShareUrl

        // From here on the calls are made as the second rider.
        newRider()
        // The invitation's deep link (CommunityRoute "groups/join/<code>") opens the group; joining it (GroupShareController)
        GroupRepository.api().joinGroupByInvite(Uri.parse(link).lastPathSegment!!)
            .map(TripsResponseMapper.groupResponse)
            .doOnSuccess(ResultConsumer.inviteLoaded)
            .blockingGet()
        assertTrue(group.id in myGroupIds())

        val board = LeaderboardRepository.fetchLeaderboard(group.id, TimeRange.CURRENT_MONTH)
        // Both riders are on the board, and only one entry, the signed-in joiner's, is the
        // personal profile.
        assertEquals(2, board.competitors.size)
        assertEquals(1, board.competitors.count { it.isPersonalProfile })

        // Leaving it (GroupShareController)
        GroupRepository.api().leaveGroups(listOf(group.id)).blockingAwait()
        // Leaving removes the group from the second rider's list.
        assertTrue(group.id !in myGroupIds())
    }
}
