package app.group

import androidx.lifecycle.MutableLiveData
import app.adapters.TaggedWrapper
import groups.Group2
import groups.Invite2
import app.network.createFilePart
import app.profile3.GroupRepository
import app.profile3.ResultConsumer
import app.profile3.TripsResponseMapper
import bike.cowboy.api.requests.GroupUpdateRequest
import bike.cowboy.coreui.ReactiveViewModel
import io.reactivex.rxjava3.core.Single
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.HashMap

class GroupViewModel : ReactiveViewModel() {

    /** Search results */
    val searchResults = MutableLiveData<Any>()

    /** Competitors results */
    val positionResults = MutableLiveData<Any>()

    /**
     * Load competitors.
     */
    fun loadCompetitors(tripId: Int, offset: Int): MutableLiveData<Any> {
        // The offset is passed straight to the API for paging.
        val observable = GroupRepository.api().getGroupMembers(tripId, offset)
            .map (TaggedWrapper(this, 20))
        return singleToLiveData(observable, positionResults, null)
    }

    /**
     * Load single group.
     */
    fun loadGroup(value: Int): MutableLiveData<Any> {
        val single: Single<Invite2> = GroupRepository.api().getGroupInvitations(value)
            .map(TripsResponseMapper.mapGroupInfo)
        // Kind 2, so the emitted value is a GroupInvite, not a GroupRenderer.
        val result = single.map(ResultMapper.wrapGroup)
        return singleToLiveData(result, null, null)
    }

    /**
     * Request search results from API.
     */
    fun search(query: String): MutableLiveData<Any> {
        val single = GroupRepository.api().searchGroups(query, null)
            .map(TripsResponseMapper.mapSearchResults)
        // Kind 4 turns each Group2 into a GroupRenderer.
        val result = single.map(ResultMapper.wrapEntryListB)
        return singleToLiveData(result, searchResults, null)
    }

    /**
     * Fetch groups for the given group IDs.
     */
    fun updateOrder(ids: List<Int>): MutableLiveData<Any> {
        // tripsLoaded runs on the mapped Group2 list, before the wrap to renderers.
        val single: Single<List<Group2>> = GroupRepository.api().getGroupsByIds(ids)
            .map(TripsResponseMapper.mapOrderedGroups)
            .doOnSuccess(ResultConsumer.tripsLoaded)

        return singleToLiveData(single.map(ResultMapper.wrapEntryListD), null, null)
    }

    fun observeGroup(groupId: Int): MutableLiveData<Any> {
        // A null entity fails the !! check, throws and ends the stream; only the matching group id
        // passes.
        val observable = GroupRepository.resultsSubject.V()
            .filter{ entity: Group2? -> entity!!.id == groupId }
            .map(ResultMapper.wrapEntryChecked)
        return observableToLiveData(observable, null, 3)
    }

    companion object {

        /**
         * Update group
         */
        fun updateGroup(viewModel: GroupViewModel, groupId: Int, description: String? = null, chatUrl: String? = null, imageFile: File? = null, coverFile: File? = null): MutableLiveData<Any> {
            val api = GroupRepository.api()
            val submitRequest = GroupUpdateRequest(groupId, description, chatUrl)
            // Only non-null fields enter the multipart map, so a null description or chatUrl sends
            // no part at all.
            val map = HashMap<String, RequestBody>().apply {
                submitRequest.description?.let { put("description", it.toRequestBody(null)) }
                submitRequest.chatUrl?.let { put("chat_url", it.toRequestBody(null)) }
            }
            // groupUpdated sees the raw API response, while groupDeleted sees the value after
            // mapGroupUpdate; moving a step changes what each consumer receives.
            val single = api.updateGroup(groupId, map, imageFile.createFilePart("image"), coverFile.createFilePart("cover"))
                .doOnSuccess(ResultConsumer.groupUpdated)
                .map(TripsResponseMapper.mapGroupUpdate)
                .doOnSuccess(ResultConsumer.groupDeleted)
            return viewModel.singleToLiveData(single.map(ResultMapper.wrapEntryListFallback), null, null)
        }
    }
}
