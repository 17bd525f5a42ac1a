/*
 * Reports a join from the group info screen to every registered tracker, using a fixed context,
 * the group's isMuted value as is_country, and the fragment's invitation code as the referral. It
 * then rebinds the fragment to the group.
 */
package bike.cowboy.app.features.community.groups.details

import app.groups2.GroupRenderer
import app.model.GroupSource
import app.model.TrackRegistry

class GroupInfoJoinHandler(private val fragment: GroupDetailsFragment): (GroupRenderer) -> Unit {
  override fun invoke(group: GroupRenderer) {
    val joinSource = GroupSource.GROUP_INFO
    val isDefault = group.isMuted
    val invitationCode = fragment.args.invitationCode

    for (tracker in TrackRegistry.listeners) {
      tracker.track("action.groups.join", "group_name" to group.name, "contextJoin" to "community_features_onboarding", "is_country" to isDefault, "referral_code" to invitationCode)
    }
    fragment.bindGroup(group)
  }
}
