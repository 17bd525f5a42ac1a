/*
 * Two-mode action chosen by constructor argument order. With (group, fragment), it reports a leave
 * event and finishes the activity. With (fragment, group), it asks the actions coordinator to show
 * the first mode under the group's id. The private constructor keeps the mode index internal.
 */
package app.groups

import app.groups2.GroupRenderer
import app.model.TrackRegistry
import bike.cowboy.app.features.community.groups.details.GroupInfoFragment

class LeaveGroupAction private constructor(private val caseIndex: Int,
        private val group: GroupRenderer, private val fragment: GroupInfoFragment) : () ->
        Any {

  constructor(group: GroupRenderer, fragment: GroupInfoFragment): this(0, group, fragment) {
  }

  constructor(fragment: GroupInfoFragment, group: GroupRenderer): this(1, group, fragment) {
  }

  override fun invoke(): Any {
    when (caseIndex) {
      0 -> {
        var groupName = group.name
        var isMuted = group.isMuted
        // Every registered tracking listener receives the event, carrying the group name, a fixed
        // context value and the group's isMuted flag.
        TrackRegistry.listeners.forEach {
            it.track("action.groups.leave", Pair<String, Any?>("group_name", groupName),
            Pair<String, Any?>("contextLeave", "group_actions"),
            Pair<String, Any?>("is_country", isMuted)) }
        return fragment.requireActivity().finish()
      }
      else -> {
        fragment.groupActionsCoordinator.showAction(LeaveGroupAction(group, fragment),
            group.groupId)
        return Unit
      }
    }
  }
}
