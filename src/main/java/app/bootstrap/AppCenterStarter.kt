/*
 * Starts App Center with the Distribute module after registering an update listener, reading the
 * secret from the build variant's lazy.
 */
package app.bootstrap

import app.updates.AppUpdateListener
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.distribute.Distribute
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.startAppCenter(app: BaseApplication) {
    val appSecret = app.buildVariant.appCenterSecret.value as String?
    Distribute.setListener(AppUpdateListener())
    AppCenter.start(app, appSecret, Distribute::class.java)
}
