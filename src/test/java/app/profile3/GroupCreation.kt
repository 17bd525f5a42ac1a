package app.profile3

import app.di.RequestBodies
import groups.Group2
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** The group creation's last step (GroupPictureFragment), with no picture chosen. */
fun createGroup(name: String, description: String? = null): Group2 {
    val parts = HashMap<String, RequestBody>()
    parts["name"] = name.toRequestBody(null)
    description?.let { parts["description"] = it.toRequestBody(null) }
    parts["public"] = "true".toRequestBody(null)
    return GroupRepository.api()
        .createGroup(parts, RequestBodies.createFilePart(null, "image"))
        .doOnSuccess(ResultConsumer.groupsLoaded)
        .map(TripsResponseMapper.defaultGroup)
        .blockingGet()
}

/** The rider's groups, fetched as GroupRepository.refreshGroups fetches them. */
fun myGroups(): List<Group2> = GroupRepository.api().getMyGroups().map(TripsResponseMapper.myGroups).blockingGet()
