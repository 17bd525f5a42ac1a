/*
 * Acts as a MaterialDialog button callback for a PermissionRequester: mode 0 launches the camera
 * permission request again, and every other mode, such as the 1 the requester passes, opens the
 * app's details screen in system settings.
 */
package app.onboarding2

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.core2.AppHolder
import com.afollestad.materialdialogs.MaterialDialog

internal class PermissionResultHandler(
    private val permissions: PermissionRequester,
    private val mode: Int,
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        when (mode) {
            0 -> permissions.permissionLauncher.launch(Manifest.permission.CAMERA)
            else -> {
                // The package: URI selects this app's own settings page.
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + AppHolder.context.packageName)
                ).run {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    permissions.activity.startActivity(this)
                }
            }
        }
    }
}
