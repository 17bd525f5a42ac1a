/*
 * Notifies every observer of each State. Once the state carries non-null data, it calls onBack on
 * the fragment's groupsListener, if one is set.
 */
package app.groups

import app.groups2.GroupRenderer
import bike.cowboy.coreui.State
import app.state.StateObserver

class StateRefresher(
    private val observers: Array<StateObserver>,
    private val presenter: GroupChatLinkFragment
) : Function1<State<*>, Unit> {
    override fun invoke(p1: State<*>) {
        observers.forEach { it.onStateChanged(p1) }
        p1.tryGetData()?.let {
            presenter.groupsListener?.onBack()
        }
    }
}
