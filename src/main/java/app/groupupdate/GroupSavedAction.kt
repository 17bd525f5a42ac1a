/*
 * Opens a group sub-editor on the update screen when invoked. Both branches cast the owner's
 * interactor to GroupUpdateActivity, so invoking with any other interactor type throws
 * ClassCastException. Both then replace the fragment container with an editor built for the
 * renderer's group.
 */
package app.groupupdate

import app.groups.GroupChatLinkFragment
import app.groups2.GroupRenderer
import app.model.TrackRegistry
import extensions.withArgs
import bike.cowboy.app.R
import bike.cowboy.app.features.community.groups.creation.GroupDescriptionFragment
import bike.cowboy.app.features.community.groups.update.GroupUpdateActivity
import io.sentry.util.replaceFragment

/**
 * Opens the description editor (mode 0) or the chat link editor (any other mode) for the group.
 */
internal class GroupSavedAction(
    private val mode: Int,
    private val owner: GroupUpdateViews,
    private val update: GroupRenderer,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // The name is read once and shared by every listener's event.
                val groupName = update.name

                // analytics events
                for (listener in TrackRegistry.listeners) {
                    // Sends one event to each registered listener, with the group name attached
                    // under "group_name".
                    listener.trackEvent("action.groups.edit_description", Pair("group_name", groupName))
                }

                with(owner.groupUpdateInteractor as GroupUpdateActivity) {
                    val group = update.group
                    // This branch passes true as the third argument, while the chat link branch
                    // leaves it out and gets the function's default.
                    supportFragmentManager.replaceFragment(
                        binding.fragmentContainer.id,
                        GroupDescriptionFragment().withArgs(GroupDescriptionFragment.Args(group)),
                        true,
                    )
                }
            }
            else ->
                with(owner.groupUpdateInteractor as GroupUpdateActivity) {
                    val group = update.group
                    // Only the chat link branch swaps the toolbar menu, and it does so before the
                    // fragment is replaced. The description branch leaves the menu as it is.
                    toolbarManager.setMenuRes(R.menu.group_chat_link)
                    supportFragmentManager.replaceFragment(
                        binding.fragmentContainer.id,
                        GroupChatLinkFragment().withArgs(GroupChatLinkFragment.GroupChatLinkArgs(group)),
                    )
                }
        }
    }
}
