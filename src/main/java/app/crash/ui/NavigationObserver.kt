/*
 * Routes each crash UI state to one of three outcomes. A route that is no longer ongoing restarts
 * the app at HomeActivity in a fresh task. An ongoing route shows the status, and no route at all
 * updates the countdown.
 */
package app.crash.ui

import android.content.Intent
import android.os.Parcelable
import app.core2.AppHolder
import bike.cowboy.app.features.home.HomeActivity
import bike.cowboy.app.features.safety.crash.CrashActivity
import bike.cowboy.coreui.State
import app.navigation.launchActivity
import app.state.StateObserver

class NavigationObserver(
    val listeners: Array<StateObserver>,
    val activity: CrashActivity,
) : Function1<State<CrashUiModel>, Unit> {
    override fun invoke(state: State<CrashUiModel>) {
        listeners.forEach { it.onState(state) }
        state.tryGetData()?.also {
            // Because this branch takes routes that are not ongoing, the hasRoute branch below
            // only ever sees ongoing ones.
            if (it.hasRoute && !it.isOngoing) {
                val intent = Intent(AppHolder.context, HomeActivity::class.java)
                intent.putExtra("args", null as Parcelable?)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                launchActivity(intent, activity)
            } else if (it.hasRoute) {
                with(activity) {
                    showStatus(it)
                }
            } else {
                // Reached whenever hasRoute is false, whatever the value of isOngoing.
                activity.updateCountdown(it)
            }
        }
    }
}
