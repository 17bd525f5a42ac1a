/*
 * Looks up the system NotificationManager from the application context on each invoke. The !!
 * throws if the lookup returns null, and instance is one shared provider.
 */
package app.flow

import android.app.NotificationManager
import androidx.core.content.ContextCompat
import app.core2.AppHolder

public class NotificationManagerProvider() : Function0<NotificationManager> {
  override fun invoke(): NotificationManager =
    ContextCompat.getSystemService(AppHolder.context, NotificationManager::class.java)!!

  public companion object {
    public val instance: NotificationManagerProvider = NotificationManagerProvider()
  }
}
