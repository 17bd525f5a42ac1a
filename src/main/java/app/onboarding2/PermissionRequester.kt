package app.onboarding2

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import app.dialog3.DialogManager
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
        ) {
            when (it) {
                PermissionStatus.GRANTED -> onGranted()
                // A plain denial is ignored. After a permanent denial the system prompt no longer
                // appears, so a dialog explains it instead.
                PermissionStatus.DENIED -> {}
                PermissionStatus.PERMANENTLY_DENIED -> {
                    dialogInstanciator.show(
                        AppDialogProvider(
                            GenericAppDialogType.PERMANENT_NO_CAMERA_PERMISSION
                        )
                    )
                }
            }
        }
}
