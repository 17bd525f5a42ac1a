/*
 * Turns bike registration failures into MaterialDialogs and tells the caller whether it handled
 * the throwable, so it can serve as one (Throwable) -> Boolean handler among others. A
 * ModbusException first dismisses the dialog under the "default" tag, then shows a message built
 * from the exception's function code. An UpdateException shows a fixed connect-to-bike failure
 * message. Both cases show through DialogManager.showIfNotShowing and return true; any other
 * throwable shows nothing and returns false.
 */
package app.auth.handlers

import androidx.activity.ComponentActivity
import app.core2.AppHolder
import app.dialog3.DialogManager
import bike.cowboy.app.R.string as StringResources
import bike.cowboy.app.R
import bike.cowboy.bike.modbus.ModbusException
import bike.cowboy.bikecontroller.components.updatecomponent.exceptions.UpdateException
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Maps bike registration errors to error dialogs.
 *
 * - ModbusException: registration error dialog showing the Modbus error code
 * - UpdateException: registration failure dialog
 * - Other errors: not handled (returns false)
 */
class ErrorDialogHandler(
    val activity: ComponentActivity,
    val dialogInstanciator: DialogManager
): (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean {
        return when (throwable) {
            is ModbusException -> {
                @Suppress("RedundantExplicitType")
                val errorCode: Byte = throwable.functionCode
                dialogInstanciator.dismiss("default")
                // Fills the registration-failed template with the error-code label and the code
                // printed in decimal, so function code 3 gives "3" and a negative byte such as
                // -125 gives "-125".
                val genericError: String = AppHolder.context.getString(R.string.cby_settings_bike_registration_failed, AppHolder.context.getString(R.string.cby_settings_registration_error_code), errorCode.toString())
                // Only code 1 has a specific description, the connect-to-bike text; every other
                // code gets null, so the generic text built above is shown.
                val errorDescription: String? = when (errorCode) {
                    1.toByte() -> activity.getString(R.string.cby_settings_failed_to_connect_to_bike_registration)
                    else -> null
                }
                val dialog = MaterialDialog(activity).apply {
                    title(StringResources.cby_common_error)
                    message(StringResources.cby_common_error_default)
                    negativeButton(StringResources.cby_common_ok)
                    title(R.string.cby_onboarding_authorisation_common_error_title)
                    message(text = errorDescription ?: genericError)
                }
                dialogInstanciator.showIfNotShowing(dialog)
                true
            }
            is UpdateException -> {
                val dialog: MaterialDialog = MaterialDialog(activity).apply {
                    title(StringResources.cby_common_error)
                    message(StringResources.cby_common_error_default)
                    negativeButton(StringResources.cby_common_ok)
                    title(R.string.cby_onboarding_authorisation_common_error_title)
                    // This case shows no error code, because UpdateException carries none that is
                    // read here.
                    message(R.string.cby_settings_failed_to_connect_to_bike_registration)
                }
                dialogInstanciator.showIfNotShowing(dialog)
                true
            }
            else -> false
        }
    }
}
