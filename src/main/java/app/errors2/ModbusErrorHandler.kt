/*
 * Works as a throwable-to-boolean error callback that shows one error dialog for Modbus failures
 * and reports whether it dealt with the error. Modbus exceptions and Modbus timeouts get a dialog
 * and return true. Any other throwable returns false and shows nothing.
 */
package app.errors2

import androidx.activity.ComponentActivity
import app.core2.AppHolder
import app.dialog3.DialogManager
import bike.cowboy.app.R.string as StringResources
import bike.cowboy.bike.exceptions.ModbusTimeoutException
import bike.cowboy.bike.modbus.ModbusException
import com.afollestad.materialdialogs.MaterialDialog

class ModbusErrorHandler(
    val activity: ComponentActivity,
    val dialogInstanciator: DialogManager,
) : (Throwable) -> Boolean {

    override fun invoke(throwable: Throwable): Boolean {
        var handled = true

        if (throwable is ModbusException) {
            // Dismisses whatever the dialog manager holds under the "default" tag before the error
            // dialog is shown.
            dialogInstanciator.dismiss("default")
            // Generic text is a format resource filled with another string resource and the
            // exception's function code as a decimal number.
            val message = AppHolder.context.getString(
                    2131952652,
                    AppHolder.context.getString(2131953391),
                    throwable.functionCode.toString())

            // Function code 1 swaps in the advice to turn off the bike and pair again; any other
            // code falls back to the generic text.
            val detail = when (throwable.functionCode) {
                    1.toByte() ->
                        activity.getString(StringResources._turn_off_bike_try_pairing_with_your_phone_again)
                    else -> null
                }

            showErrorDialog(detail ?: message)
        } else {
            handled = when (throwable) {
                is ModbusTimeoutException -> {
                    showErrorDialog(activity.getString(
                            StringResources._turn_off_bike_try_pairing_with_your_phone_again))
                    true
                }
                else -> false
            }
        }

        return handled
    }

    fun showErrorDialog(message: String) {
        val dialog = MaterialDialog(activity).apply {
            title(StringResources.cby_common_error)
            message(StringResources.cby_common_error_default)

            positiveButton(StringResources.cby_common_ok)
            message(text = message)
        }

        dialogInstanciator.showIfNotShowing(dialog)
    }
}
