package app.onboarding2

import android.Manifest
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import app.dialog3.DialogManager
import bike.cowboy.app.R
import com.afollestad.materialdialogs.MaterialDialog
import permissions.SinglePermissionContract

internal class PermissionRequester(
    val activity: ComponentActivity,
    private val dialogInstanciator: DialogManager,
    private val onGranted: () -> Unit
) : DefaultLifecycleObserver {

    init {
        activity.lifecycle.addObserver(this)
    }

    /**
     * registerForActivityResult must run before the activity is STARTED or it throws, so create
     * this during activity setup.
     */
    val permissionLauncher =
        activity.registerForActivityResult(
            SinglePermissionContract()
        ) { granted ->
            when {
                granted -> onGranted()
                // A plain denial is ignored. After a permanent denial the system prompt no longer
                // appears (no rationale is offered), so a dialog explains it instead and leads to
                // the app's settings.
                activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> {}
                else -> {
                    dialogInstanciator.showDialog(
                        MaterialDialog(activity)
                            .message(res = R.string.cby_bike_setup_qr_code_error_camera_permission)
                            .negativeButton(res = R.string.cby_common_cancel)
                            .positiveButton(res = R.string.cby_app_settings, click = PermissionResultHandler(this, 1))
                    )
                }
            }
        }
}
