/*
 * Receives the states of the onboarding groups request. It first passes each state to every
 * listener, such as the loading and error handler. When the state holds data, it fills the
 * fragment's item list with one GroupItem per group and pre-selects the first muted group.
 */
package app.leaderboard.setup

import app.groups2.GroupRenderer
import app.state.StateObserver
import bike.cowboy.coreui.State
import com.mikepenz.fastadapter.select.getSelectExtension

internal class GroupsListHandler(
    private val listeners: Array<StateObserver>,
    private val fragment: ProfileGroupsFragment,
) : (State<*>) -> Unit {

    override fun invoke(state: State<*>) {
        for (listener in listeners) {
            listener.onStateChanged(state)
        }

        state.tryGetData<List<GroupRenderer>>()?.let { list ->

            with(fragment) {
                // setItems replaces the whole list, so loading again never leaves stale tiles
                // behind.
                disposables.setItems(list.map(::GroupItem))
                val selectionTracker = selectionManager.getSelectExtension()
                // Only the first muted group is picked here. Because the items were built from
                // this same list in the same order, its list index is also its adapter position.
                val selectedItem = list.find { it.isMuted }
                selectedItem?.let {
                    val index = list.indexOf(it)
                    selectionTracker.select(index)
                }
            }

        }

    }
}
