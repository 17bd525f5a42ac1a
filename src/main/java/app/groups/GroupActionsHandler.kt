/*
 * Runs one group action for GroupDetailsFragment, chosen by mode. Modes 0 and 2 run the action or
 * ask for confirmation, with the group info or group actions origin. Mode 1 dismisses the group
 * link. Mode 3 records a leave and closes the screen. Any other mode asks the user to confirm
 * leaving.
 */
package app.groups

import livedata.observeState as observeData
import app.group.GroupViewModel
import app.group.saveGroupLinkDismissed
import app.groups.IgnoredDataObserver as StateObserversUpdater
import app.groups2.GroupRenderer
import app.model.GroupSource as ActionOrigin
import app.model.TrackRegistry
import bike.cowboy.app.features.community.groups.details.GroupDetailsFragment
import bike.cowboy.app.features.community.groups.details.GroupDetailsFragment.Companion.runOrConfirm
import ui.view.liveDataWithContext
import app.state.StateObserver

class GroupActionsHandler(
    private val fragment: GroupDetailsFragment,
    private val group: GroupRenderer,
    private val mode: Int
) : () -> Unit {

    constructor(
        group: GroupRenderer,
        fragment: GroupDetailsFragment
    ) : this(fragment, group, 3)

    override fun invoke() = when (mode) {
        0 -> Unit.apply {
            fragment.runOrConfirm(group, ActionOrigin.GROUP_INFO)
        }

        1 -> Unit.apply {
            // The dismissal is saved through context-bound LiveData observed with no state
            // observers. The list and item decorations refresh right away, without waiting for
            // that save to finish.
            liveDataWithContext {
                (fragment.sharedViewModel as GroupViewModel).saveGroupLinkDismissed(group.groupId)
            }.observeData(
                fragment.viewLifecycleOwner,
                StateObserversUpdater(emptyArray<StateObserver>())
            )
            fragment.groupAdapter.notifyAdapterDataSetChanged()
            fragment.binding.recyclerView.invalidateItemDecorations()
        }

        2 -> Unit.apply {
            fragment.runOrConfirm(group, ActionOrigin.GROUP_ACTIONS)
        }

        3 -> {
            group.run {
                for (it in TrackRegistry.listeners) {
                    it.track(
                        "action.groups.leave",
                        "group_name" to name,
                        "contextLeave" to "group_actions",
                        "is_country" to isMuted
                    )
                }
            }
            // This finishes the whole details activity, not just the fragment.
            fragment.requireActivity().finish()
        }

        else -> Unit.apply {
            // The handler built here uses the two-argument constructor, which means mode 3.
            // Confirming therefore tracks the leave and then finishes the activity.
            fragment.groupActionsCoordinator.confirmLeave(GroupActionsHandler(group, fragment), group.groupId)
        }
    }
}
