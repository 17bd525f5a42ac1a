/*
 * Renders each state through the given observers; a Boolean payload then clears memberSection and
 * diffs it against a list of at most one item built from the group.
 */
package app.groups

import app.groups.adapters.GroupActionDelegate
import app.groups.adapters.GroupItemDelegate
import bike.cowboy.app.features.community.groups.details.GroupDetailsFragment
import bike.cowboy.coreui.State
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import app.groups2.GroupRenderer
import app.state.StateObserver

class GroupActionsObserver(
    private val observers: Array<StateObserver>,
    private val fragment: GroupDetailsFragment,
    private val groupInfo: GroupRenderer,
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        observers.forEach { it.render(state) }

        state.tryGetData<Boolean>()?.let { unit ->
            fragment.memberSection.clear()

            val barItems = buildList {
                // A pinned group with no role and a false flag gets the item delegate; otherwise
                // the action delegate is added only when hasRole() is true.
                if (!groupInfo.isPinned || groupInfo.hasRole() || unit) {
                    if (groupInfo.hasRole()) add(GroupActionDelegate(groupInfo))
                } else add(GroupItemDelegate(groupInfo, GroupActionsHandler(fragment, groupInfo, 1)))
            }

            FastAdapterDiffUtil.set(fragment.memberSection, barItems)
        }
    }
}
