/*
 * Opens the system app-details settings screen for this package. NEW_TASK is required because
 * startActivity is called on the application context rather than an activity.
 */
package app.cybenia

import android.content.Intent
import android.net.Uri
import app.core2.AppHolder

object OpenAppSettingsAction: Function0<Unit> {
    override fun invoke() {
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:${AppHolder.context.packageName}"))
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppHolder.context.startActivity(intent)
    }
}
