/*
 * Turns a validation failure from the contacts API into an error dialog and returns whether it
 * did, so a caller can fall back to other handling when it gets false. Only an ApiException with
 * status 422 whose phone-number detail matches one of the listed codes is handled, and every other
 * throwable passes through untouched.
 */
package app.fendetro

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog
import app.dialog3.DialogManager as DialogFactory
import bike.cowboy.app.R.string as StringResources
import bike.cowboy.api.ApiException
import bike.cowboy.app.R

class ApiErrorDialogHandler(
    private val dialogInstanciator: DialogFactory,
    private val activity: Activity
) : (Throwable) -> Boolean {

    override fun invoke(throwable: Throwable): Boolean {
        if (throwable is ApiException && throwable.statusCode == 422) {
            val messageRes: Int = when {
                // Checked first, so a response carrying both a taken and an invalid detail shows
                // the taken message.
                throwable.hasPhoneNumberDetail("contact_not_created", "taken") -> R.string.cby_contact_validation_error_taken
                throwable.hasPhoneNumberDetail("contact_not_created", "invalid") ||
                        throwable.hasPhoneNumberDetail("contact_not_created", "not a mobile number") ||
                        throwable.hasPhoneNumberDetail("incorrect_params", "blank") -> R.string.cby_contact_validation_error_invalid
                else -> return false
            }

            val dialog = MaterialDialog(activity).apply {
                title(StringResources.cby_common_error)
                message(StringResources.cby_common_error_default)
                positiveButton(StringResources.cby_common_ok)
                message(messageRes)
            }
            dialogInstanciator.showDefault(dialog)
            return true
        }
        return false
    }

}
