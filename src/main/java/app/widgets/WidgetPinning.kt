package app.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.content.Intent
import android.os.Build
import bike.cowboy.app.features.widgets.widget_list.WidgetPinnedReceiver

/**
 * Asks the launcher to pin [info]'s widget to the home screen; once pinned, the launcher calls
 * WidgetPinnedReceiver back, which confirms it. Launchers without pinning support, and Android
 * before 8.0, ignore the request.
 */
fun pinWidget(info: AppWidgetProviderInfo, context: Context) {
    val manager = AppWidgetManager.getInstance(context)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.isRequestPinAppWidgetSupported) {
        val pinned = PendingIntent.getBroadcast(context, 0, Intent(context, WidgetPinnedReceiver::class.java), PendingIntent.FLAG_IMMUTABLE)
        manager.requestPinAppWidget(info.provider, null, pinned)
    }
}
