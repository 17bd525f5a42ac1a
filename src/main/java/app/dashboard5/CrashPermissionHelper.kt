/*
 * Holds the activity and the presenters shared by the location-permission flow, and builds that
 * flow's dialog. showPermissionDialog creates a MaterialDialog with a cancel button, a title, and
 * a neutral button whose click runs PermissionDialogAction with this helper. It then hands the
 * dialog to DialogManager under the tag "permission". PermissionGrantedObserver dismisses by that
 * same tag, so the two strings must stay equal.
 */
package app.dashboard5

import androidx.appcompat.app.AppCompatActivity
import app.crash.dialog.PermissionDialogAction
import app.crash.ui.CrashDetectionViewModel
import app.dialog3.DialogManager
import app.beldeno.SnickersPresenter
import bike.cowboy.app.R
import bike.cowboy.coreui.R as CoreR
import com.google.android.libraries.navigation.internal.kd.A_2
import com.afollestad.materialdialogs.MaterialDialog

class CrashPermissionHelper(
    val activity: AppCompatActivity,
    val crashDetectionViewModel: CrashDetectionViewModel,
    val snickersInstanciator: SnickersPresenter,
    val dialogInstanciator: DialogManager
) {

    companion object {
        fun showPermissionDialog(helper: CrashPermissionHelper) {
            val dialog = MaterialDialog(helper.activity)
            dialog.negativeButton(CoreR.string.cby_common_cancel)
            dialog.title(res = A_2.k(CoreR.string.cby_common_ok, dialog, null, 6, R.string.permission_gps_en))
            dialog.neutralButton(
                res = A_2.j(R.string.permission_gps_description, dialog, null, 6, R.string.permission_gps_settings),
                click = PermissionDialogAction(helper, 16)
            )
            helper.dialogInstanciator.showDialog(
                dialog,
                "permission"
            )
        }
    }
}
