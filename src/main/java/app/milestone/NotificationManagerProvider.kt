/*
 * Supplies the system NotificationManager from the application context. MilestonesViewModel hands
 * the shared instance to lazy, and the !! throws if the service is unavailable.
 */
package app.milestone

import android.app.NotificationManager
import app.core2.AppHolder

class NotificationManagerProvider : () -> NotificationManager {

    override fun invoke(): NotificationManager =
        androidx.core.content.ContextCompat.getSystemService(
            AppHolder.context,
            NotificationManager::class.java
        )!!

    companion object {
        val instance = NotificationManagerProvider()
    }
}
