package app.groups

import app.lifecycle.observeStates
import app.model.AnalyticsContext
import app.model.TrackRegistry
import app.state.BaseStateHandler
import bike.cowboy.app.features.community.groups.update.GroupUpdateActivity

/**
 * Mode 0 submits the link and returns Unit. Any other mode returns whether the host is
 * GroupUpdateActivity.
 */
class LinkSubmitAction(
    private val fragment: GroupChatLinkFragment,
    private val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                val text = fragment.textInputCoordinator.validate()
                // Analytics context follows the host: update activity versus creation flow.
                val context = if (fragment.isActionsMode) AnalyticsContext.GROUP_ACTIONS else AnalyticsContext.GROUP_CREATION
                for (listener in TrackRegistry.listeners) {
                    listener.track("action.groups.add_link", Pair("link", text), Pair("context", context.value))
                }
                fragment.binding.inputField.textInputLayout.error = null

                // Creation stores the URL in the shared model and advances a step. Actions mode
                // updates the existing group instead.
                if (!fragment.isActionsMode) {
                    fragment.linkViewModel.state.chatUrl = fragment.textInputCoordinator.validate()
                    fragment.groupsListener?.onNext()
                } else {
                    // Throws when Args.group is null.
                    val group = fragment.args.group!!
                    val updateGroup = fragment.groupLinkViewModel.updateGroup(
                        group.id,
                        chatUrl = fragment.textInputCoordinator.validate(),
                    )
                    val handlers = arrayOf<BaseStateHandler>(fragment.updateStateHandler)
                    // Results are observed on the view lifecycle through updateStateHandler.
                    observeStates(
                        updateGroup,
                        fragment.viewLifecycleOwner,
                        GroupUpdateObserver(handlers, fragment)
                    )
                }

                Unit
            }
            else -> {
                fragment.requireActivity() is GroupUpdateActivity
            }
        }
    }
}
