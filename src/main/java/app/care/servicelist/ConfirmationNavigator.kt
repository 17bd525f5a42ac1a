/*
 * Reacts to a State by first passing it to every given observer. Then, if the state yields
 * ServiceRequestRequest data, it opens ServiceRequestConfirmationActivity for that order from the
 * given ServiceListActivity. Other states reach only the observers.
 */
package app.care.servicelist

import android.content.Intent
import app.core2.AppHolder
import app.navigation.launchActivity
import app.repair.data.ServiceRequestRequest
import app.state.StateObserver
import bike.cowboy.app.features.care.confirmation.ServiceRequestConfirmationActivity
import bike.cowboy.app.features.care.services.ServiceListActivity
import bike.cowboy.coreui.State

internal class ConfirmationNavigator(
    val observers: Array<StateObserver>,
    val activity: ServiceListActivity
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        observers.forEach { it.onStateChanged(state) }
        state.tryGetData<ServiceRequestRequest>()?.also { order ->
            val args = ServiceRequestConfirmationActivity.Args(null, order)
            val intent = Intent(AppHolder.context, ServiceRequestConfirmationActivity::class.java)
            // The Args go under the "args" key, with null as the first argument and the order as
            // the second.
            intent.putExtra("args", args)
            launchActivity(intent, activity)
        }
    }
}
