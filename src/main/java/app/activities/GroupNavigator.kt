package app.activities

import androidx.lifecycle.ViewModelProvider
import app.group.GroupViewModel
import app.groups.GroupShareController
import app.groups2.GroupRenderer
import app.profile3.GroupRepository

/**
 * A long press on one of the user's groups asks to leave it; once left, the groups card loads the
 * user's groups again.
 */
class GroupNavigator(private val fragment: ActivitiesFragment) : (GroupRenderer) -> Unit {
    override fun invoke(group: GroupRenderer) {
        val groupViewModel = ViewModelProvider(fragment)[GroupViewModel::class.java]
        GroupShareController(fragment, groupViewModel).confirmLeave({ GroupRepository.refreshGroups() }, group.groupId)
    }
}
