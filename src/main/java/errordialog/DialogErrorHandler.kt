package errordialog

import android.app.Activity
import app.dialog3.DialogManager
import app.errors.ApiErrorHandler
import bike.cowboy.app.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss

/**
 * Shows the message of a known API error (an invalid QR code, a bike not found, ...) in a dialog,
 * and runs [onDismiss] once the dialog closes. Errors it does not know give false.
 */
class DialogErrorHandler(
    private val activity: Activity,
    private val dialogManager: DialogManager,
    private val onDismiss: () -> Unit,
) : (Throwable) -> Boolean {

    private val apiErrors = ApiErrorHandler { message ->
        dialogManager.showDialog(
            MaterialDialog(activity)
                .message(text = message)
                .positiveButton(R.string.cby_common_ok)
                .onDismiss { onDismiss() },
            "tag_dialog_scan_error",
        )
    }

    override fun invoke(throwable: Throwable): Boolean = apiErrors(throwable)
}
