package app.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.os.Build

/**
 * Asks the launcher to pin [info]'s widget to the home screen. Launchers without pinning support,
 * and Android before 8.0, ignore the request.
 */
fun pinWidget(info: AppWidgetProviderInfo, context: Context) {
    val manager = AppWidgetManager.getInstance(context)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.isRequestPinAppWidgetSupported) {
        manager.requestPinAppWidget(info.provider, null, null)
    }
}
