/*
 * Turns taps on in-ride notification actions into bike and trip commands. The companion builds a
 * broadcast PendingIntent that carries an "action" extra, and onReceive dispatches on that extra.
 * It can unlock or lock the bike through the repository taken from Koin, stop navigation, or stop
 * trip sharing on the app scope.
 */
package bike.cowboy.app.features.home.notification.actions

import android.app.Application
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import bike.state.BikeStateRepository
import com.bumptech.glide.RxHelpers
import app.core2.AppHolder
import kotlinx.coroutines.launch
import app.navigation.NavigationManager
import app.stream.TripSharingManager

class InRideActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing or unknown action matches no branch and does nothing.
        when (intent.getStringExtra("action")) {
            "unlock" -> RxHelpers.subscribeCompletableLoggingErrors(AppHolder.koin.get<BikeStateRepository>().unlock(), null)
            "lock" -> RxHelpers.subscribeCompletableLoggingErrors(AppHolder.koin.get<BikeStateRepository>().lock(), null)
            "exit_nav" -> if (NavigationManager.navigator != null) NavigationManager.stopNavigation()
            "stop_sharing" -> {
                AppHolder.scope.launch { TripSharingManager.stopSharing() }
            }
        }
    }

    companion object {

        fun createPendingIntent(application: Application, action: String): PendingIntent {
            return PendingIntent.getBroadcast(
                application,
                action.hashCode(),
                Intent(application, InRideActionReceiver::class.java).apply {
                    putExtra("action", action)
                    setClass(application, InRideActionReceiver::class.java)
                },
                PendingIntent.FLAG_MUTABLE
            )
        }
    }
}
