/*
 * Forwards each state to the given observers, then leaves the routing screen for home or
 * find-my-bike once the state carries theft status data.
 */
package app.routing

import android.content.Intent
import android.os.Parcelable
import app.core2.AppHolder
import app.integrations.TheftStatus
import app.state.StateObserver
import app.util.BleScanner
import bike.cowboy.app.features.find_my_bike.JalbeVikActivity
import bike.cowboy.app.features.home.HomeActivity
import bike.cowboy.app.features.splashscreen.RoutingActivity
import bike.cowboy.coreui.State

class RoutingStateHandler(
    val observers: Array<StateObserver>, val activity: RoutingActivity,
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        // Observers are updated before any navigation, including for states without data.
        for (observer in observers) {
            observer.update(state)
        }
        val status = state.tryGetData()
        // States without data only reach the observers and cause no navigation.
        if (status != null) {
            // The data must be a TheftStatus; a minimised find-my-bike flow goes to home, and any
            // other status goes to the find-my-bike activity with no args extra.
            if ((status as TheftStatus).isFindMyBikeMinimised) {
                val intent = Intent(AppHolder.context, HomeActivity::class.java)
                intent.putExtra("args", null as Parcelable?)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                BleScanner.startActivityAndFinish(intent, activity)
            } else {
                val intent = Intent(AppHolder.context, JalbeVikActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                BleScanner.startActivityAndFinish(intent, activity)
            }
        }
    }
}
