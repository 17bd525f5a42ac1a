package app.crash

import app.core2.AppHolder
import app.crash.detection.CrashAlertSource
import app.crash.detection.CrashStatusHub
import app.crash.detection.CrashStreamMapper
import app.drawing.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx3.asFlow

/**
 * Creates the default notification channel, then collects the mapped crash alert
 * stream into [CrashAlertEmitter].
 */
val setUpNotificationChannel: suspend CoroutineScope.() -> Unit = {
    val context = AppHolder.context
    val name = context.getString(2131952993)
    val description = context.getString(2131952994)
    AppUtils.createNotificationChannel2(context, "channel_id_default", name, description)
    // Loads the hub object before subscribing.
    CrashStatusHub
    val observable = CrashAlertSource(false).observe().map(CrashStreamMapper.byteArrayMapper)
    observable.asFlow().collect(CrashAlertEmitter.instance)
}
