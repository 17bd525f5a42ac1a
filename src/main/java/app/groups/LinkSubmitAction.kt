/*
 * Runs the link screen's primary action for a given mode. Mode 0 reads the link, reports an
 * analytics event and clears the field error. In creation mode it then stores the link in the
 * shared state and goes back; in edit mode it requests a group update and observes it with the
 * fragment's update state handler. Any other mode only returns whether the host is
 * GroupUpdateActivity.
 */
package app.groups

import livedata.observeState as observeStates
import app.model.AnalyticsContext
import app.model.TrackRegistry
import app.group.GroupViewModel
import app.state.StateObserver as BaseStateHandler
import bike.cowboy.app.features.community.groups.update.GroupUpdateActivity

class LinkSubmitAction(
    private val fragment: GroupChatLinkFragment,
    private val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                val text = fragment.textInputCoordinator.readValue()
                val context = if (fragment.isActionsMode) AnalyticsContext.GROUP_ACTIONS else AnalyticsContext.GROUP_CREATION
                for (listener in TrackRegistry.listeners) {
                    listener.track("action.groups.add_link", Pair("link", text), Pair("context", context.value))
                }
                fragment.binding.inputField.inputLayout.error = null

                if (!fragment.isActionsMode) {
                    fragment.linkViewModel.state.chatUrl = fragment.textInputCoordinator.readValue()
                    fragment.groupsListener?.onBack()
                } else {
                    // Throws when GroupChatLinkArgs.group is null.
                    val group = fragment.args.group!!
                    val updateGroup = GroupViewModel.updateGroup(
                        fragment.groupLinkViewModel,
                        group.id,
                        chatUrl = fragment.textInputCoordinator.readValue(),
                    )
                    val handlers = arrayOf<BaseStateHandler>(fragment.updateStateHandler)
                    // Observed with the view lifecycle owner, so the observation ends when the
                    // fragment's view is destroyed.
                    observeStates(
                        updateGroup,
                        fragment.viewLifecycleOwner,
                        StateRefresher(handlers, fragment)
                    )
                }

                // Mode 0 returns Unit while other modes return a Boolean, hence the Any result
                // type.
                Unit
            }
            else -> {
                fragment.requireActivity() is GroupUpdateActivity
            }
        }
    }
}
