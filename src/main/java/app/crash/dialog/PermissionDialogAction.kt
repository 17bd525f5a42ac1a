package app.crash.dialog

import android.content.Intent
import android.provider.Settings
import app.dashboard5.CrashPermissionHelper
import com.afollestad.materialdialogs.MaterialDialog

/**
 * The location dialog's button: it opens the system location settings, where location can be
 * turned on. kind names the button (16: the GPS permission dialog's settings button).
 */
class PermissionDialogAction(
    private val helper: CrashPermissionHelper,
    @Suppress("unused") private val kind: Int,
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        helper.activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
