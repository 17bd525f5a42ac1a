package app.crash

import app.channels.NotificationChannels
import app.core2.AppHolder
import app.crash.detection.CrashAlertSource
import app.crash.detection.CrashStatusHub
import app.crash.detection.CrashStreamMapper
import app.model.ChannelImportance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx3.asFlow

/**
 * Creates the default notification channel, then collects the mapped crash alert
 * stream into [CrashStatusCollector].
 */
val setUpNotificationChannel: suspend CoroutineScope.() -> Unit = {
    val context = AppHolder.appContext()
    val name = context.getString(2131952993)
    val description = context.getString(2131952994)
    NotificationChannels.create(context, "channel_id_default", name, description, ChannelImportance.DEFAULT)
    // Loads the hub object before subscribing.
    CrashStatusHub
    val observable = CrashAlertSource(false).observe().map(CrashStreamMapper)
    observable.asFlow().collect(CrashStatusCollector)
}
