/*
 * Uploads the current user's stored milestone entries to the server, then deletes them from the
 * store; with no stored entries it returns without a request.
 */
package app.milestones2

import account.UserRepository
import bike.cowboy.api.requests.MilestonesRequest
import kotlinx.coroutines.rx3.await

internal suspend fun fetchMilestones() {
    val user = UserRepository.firstState().await()
    val trips = milestoneStore.getEntries(user.id)
    if (trips.isEmpty()) return

    serviceLazy.value.postMilestones(MilestonesRequest(trips))
    // Runs only after postMilestones returns, so a post that throws leaves the entries in place.
    milestoneStore.removeEntry(user.id)
}
