/*
 * Turns group API calls into LiveData of State for the UI. Most calls build an RxJava Single from
 * GroupRepository.api(), map the response through TripsResponseMapper and then a shared
 * ResultMapper into renderer items, and pass it to singleToLiveData. The second argument is
 * searchResults, positionResults or null. observeGroup instead follows
 * GroupRepository.resultsSubject for one group id. updateGroup sends a multipart edit and notifies
 * ResultConsumer hooks before and after mapping.
 */
package app.group

import androidx.lifecycle.MutableLiveData
import app.adapters.TaggedWrapper
import groups.Group2
import groups.Invite2
import app.di.RequestBodies
import app.profile3.GroupRepository
import app.profile3.ResultConsumer
import app.profile3.TripsResponseMapper
import bike.cowboy.api.requests.GroupUpdateRequest
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import io.reactivex.rxjava3.core.Single
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.HashMap

class GroupViewModel : ReactiveViewModel() {

    /** Search results */
    val searchResults = MutableLiveData<State<Any>>()

    /** Competitors results */
    val positionResults = MutableLiveData<State<Any>>()

    /**
     * Load competitors.
     */
    fun loadCompetitors(tripId: Int, offset: Int): MutableLiveData<State<Any>> {
        val observable = GroupRepository.api().getGroupMembers(tripId, offset)
            .map (TaggedWrapper(this, 20))
        return singleToLiveData(observable, positionResults, null)
    }

    /**
     * Load single group.
     */
    fun loadGroup(value: Int): MutableLiveData<State<Any>> {
        val single: Single<Invite2> = GroupRepository.api().getGroupInvitations(value)
            .map(TripsResponseMapper.invite)
        val result = single.map(ResultMapper.wrapGroup)
        return singleToLiveData(result, null, null)
    }

    /**
     * Request search results from API.
     */
    fun search(query: String?): MutableLiveData<State<Any>> {
        // A null query is sent as the empty string, and the second search argument is always null
        // here.
        val single = GroupRepository.api().searchGroups(query.orEmpty(), null)
            .map(TripsResponseMapper.groups)
        val result = single.map(ResultMapper.wrapEntryListB)
        return singleToLiveData(result, searchResults, null)
    }

    /**
     * Fetch groups for the given group IDs.
     */
    fun updateOrder(ids: List<Int>): MutableLiveData<State<Any>> {
        // The mapped list goes to ResultConsumer.tripsLoaded on success only, before it is wrapped
        // into renderer items.
        val single: Single<List<Group2>> = GroupRepository.api().getGroupsByIds(ids)
            .map(TripsResponseMapper.groupsResponse)
            .doOnSuccess(ResultConsumer.tripsLoaded)

        return singleToLiveData(single.map(ResultMapper.wrapEntryListD), null, null)
    }

    fun observeGroup(groupId: Int): MutableLiveData<State<Any>> {
        // Only emissions whose id equals groupId pass; a null emission fails the !! check with
        // NullPointerException.
        val observable = GroupRepository.resultsSubject.toObservable()
            .filter{ entity: Group2? -> entity!!.id == groupId }
            .map(ResultMapper.wrapEntryChecked)
        // Unlike the Single-based calls, this stream can emit more than once, one value per
        // matching group emission.
        return observable.observableToLiveData()
    }

    companion object {

        /**
         * Update group
         */
        fun updateGroup(viewModel: GroupViewModel, groupId: Int, description: String? = null, chatUrl: String? = null, imageFile: File? = null, coverFile: File? = null): MutableLiveData<State<Any>> {
            val api = GroupRepository.api()
            val submitRequest = GroupUpdateRequest(groupId, description, chatUrl)
            // Only non-null fields become parts. With description "Hi" and chatUrl null, the map
            // holds just "description". toRequestBody(null) sends each part with no media type.
            val map = HashMap<String, RequestBody>().apply {
                submitRequest.description?.let { put("description", it.toRequestBody(null)) }
                submitRequest.chatUrl?.let { put("chat_url", it.toRequestBody(null)) }
            }
            // groupDeleted sees the raw API response, while groupUpdated sees the Group2 after the
            // mapping; moving a step changes what each consumer receives.
            val single = api.updateGroup(groupId, map, RequestBodies.createFilePart(imageFile, "image"), RequestBodies.createFilePart(coverFile, "cover"))
                .doOnSuccess(ResultConsumer.groupDeleted)
                .map(TripsResponseMapper.group)
                .doOnSuccess(ResultConsumer.groupUpdated)
            return viewModel.singleToLiveData(single.map(ResultMapper.wrapEntryListFallback), null, null)
        }
    }
}
