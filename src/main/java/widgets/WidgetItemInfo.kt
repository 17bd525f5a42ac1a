/*
 * Loads a widget provider's label, description and preview image ID for display. The description
 * is read only on API 31 and newer, and is empty on older versions.
 */
package widgets

import android.appwidget.AppWidgetProviderInfo
import android.os.Build
import app.core2.AppHolder

class WidgetItemInfo(appWidgetProviderInfo: AppWidgetProviderInfo) {

    val label: String = appWidgetProviderInfo.loadLabel(AppHolder.context.packageManager)

    val description: CharSequence? = if (Build.VERSION.SDK_INT >= 31) {
        appWidgetProviderInfo.loadDescription(AppHolder.context)
    } else {
        ""
    }

    val previewImageRes = appWidgetProviderInfo.previewImage

}
