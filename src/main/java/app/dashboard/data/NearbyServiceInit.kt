package app.dashboard.data

import android.app.NotificationManager
import bike.cowboy.app.features.dashboard_data.NearbyService

/**
 * The nearby service's callbacks, chosen by [kind]: 1 gives the notification manager, 0 runs when
 * the bike connection completes and has nothing more to do.
 */
class NearbyServiceInit(private val service: NearbyService, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> service.getSystemService(NotificationManager::class.java)
        else -> Unit
    }
}
