/*
 * Passes each state to the shared observers, then opens the fragment with a true flag when the
 * state holds a UserRenderer whose stats list no contacts; any other state only reaches the
 * observers.
 */
package app.fendetro

import app.auth.lambdas.UserRenderer
import app.state.StateObserver
import bike.cowboy.app.features.safety.FendeTroActivity
import bike.cowboy.coreui.State

class ContactsEmptyObserver(
    private val observers: Array<StateObserver>,
    private val activity: FendeTroActivity
) : (State<*>) -> Unit {

    override fun invoke(state: State<*>) {
        observers.forEach { observer -> observer.onStateChanged(state) }
        val data = state.tryGetData<UserRenderer>()
        if (data != null && data.statsRenderer.contacts.isEmpty()) {
            FendeTroActivity.openFragment(activity, true)
        }
    }

}
