/*
 * Builds one of two objects for a ServiceListActivity, chosen by mode. Mode 0 yields a plain
 * DialogManager. Any other value yields a StateHandler that pairs a StatefulDialogController with
 * an ErrorHandler around an ApiErrorHandler. The controller has a progress-message loading dialog
 * and no error dialog. The result is typed Any, so callers cast it.
 */
package app.care.servicelist

import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import bike.cowboy.app.R.string as StringResources
import app.state.StateHandler
import bike.cowboy.app.features.care.services.ServiceListActivity
import com.google.android.libraries.navigation.internal.kd.A_2
import com.afollestad.materialdialogs.MaterialDialog

internal class ServiceListBindingFactory(
    private val activity: ServiceListActivity,
    private val mode: Int
) : () -> Any {
    override fun invoke(): Any =
        when (mode) {
            0 -> DialogManager(activity)
            else -> StateHandler(
                StatefulDialogController(
                    activity,
                    activity.locationObserver as DialogManager,
                    loadingDialog = MaterialDialog(activity).apply {
                        message(A_2.j(StringResources.cby_common_progress, this, null, 6, 2131953174))
                    },
                    errorDialog = null
                ),
                ErrorHandler(
                    ApiErrorHandler(
                        activity,
                        activity.locationObserver as DialogManager
                    )
                )
            )
        }
}
