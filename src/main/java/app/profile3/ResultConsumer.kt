/*
 * Adapts a plain lambda into an RxJava Consumer so it can be passed to doOnSuccess and similar
 * operators. The companion holds shared consumers. Five of the six ignore their value's contents
 * and call GroupRepository.refreshGroups, so any group change ends in a full list reload.
 * groupUpdated first offers the updated group to resultsSubject and then refreshes.
 */
package app.profile3

import account.UserRepository
import groups.Group2
import bike.cowboy.api.models.trips.groups.Group
import io.reactivex.rxjava3.functions.Consumer

class ResultConsumer<T : Any>(private val mapperFunction: (T) -> Unit) : Consumer<T> {
    companion object {
        val groupsLoaded = ResultConsumer { group: Group -> GroupRepository.refreshGroups() }
        val tripsLoaded = ResultConsumer { trips: List<*> -> GroupRepository.refreshGroups() }
        val inviteLoaded = ResultConsumer { group: Group2 -> GroupRepository.refreshGroups() }
        val groupUpdated = ResultConsumer { group: Group2 ->
            GroupRepository.resultsSubject.offer(group)
            GroupRepository.refreshGroups() }
        val groupDeleted = ResultConsumer { group: Group -> GroupRepository.refreshGroups() }
        val categoriesLoaded = ResultConsumer { users: List<*> ->
            UserRepository.logoutSignal.offer(Unit) }
    }

    override fun accept(t: T) {
        mapperFunction(t)
    }
}
