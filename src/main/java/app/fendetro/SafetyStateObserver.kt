/*
 * Passes each state to the shared observers, then routes the activity by the user's contacts. With
 * saved contacts it shows the safety fragment; with none it calls openFragment with false.
 */
package app.fendetro

import app.auth.lambdas.UserRenderer
import app.state.StateObserver
import bike.cowboy.app.features.safety.FendeTroActivity
import bike.cowboy.coreui.State
import datastore.isTrue

class SafetyStateObserver(
    private val observers: Array<StateObserver>,
    private val activity: FendeTroActivity
) : (State<*>) -> Unit {

    override fun invoke(state: State<*>) {
        observers.forEach { observer -> observer.onStateChanged(state) }
        // Only states holding a UserRenderer get routed, and any other data leaves the activity as
        // it is.
        state.tryGetData<UserRenderer>()?.apply {
            val hasContacts = statsRenderer?.contacts?.isNotEmpty().isTrue()
            if(hasContacts){
                activity.showSafetyFragment(false)
            }
            else{
                FendeTroActivity.openFragment(activity, false)
            }
        }
    }

}
