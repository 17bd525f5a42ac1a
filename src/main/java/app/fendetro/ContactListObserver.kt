/*
 * Passes each state to the shared observers, then refreshes the fragment's contact list when the
 * state holds a SafetyRenderer.
 */
package app.fendetro

import app.contacts.ContactItemModel
import app.state.StateObserver
import bike.cowboy.coreui.State

class ContactListObserver(
    private val observers: Array<StateObserver>,
    private val fragment: SafetySetupFragment
) : (State<*>) -> Unit {

    override fun invoke(state: State<*>) {
        observers.forEach { observer -> observer.onStateChanged(state) }

        val data = state.tryGetData<SafetyRenderer>()
        if (data != null) {
            with(data) {
                // Counts saved contacts only, without the emergency entry: 0 or 1 shows the root
                // and 2 hides it.
                fragment.stateView.setRootVisible(contacts.size < 2)

                val items = contacts.map(::ContactItemModel)
                fragment.adapterItems.set(items)
            }
        }
    }

}
