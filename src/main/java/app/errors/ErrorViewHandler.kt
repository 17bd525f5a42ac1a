/*
 * Shows a message and hint in errorView for bike-connection, timeout, Modbus and network errors.
 * The two TextViews are looked up lazily on first use through ErrorTextViewProvider. The returned
 * Boolean reflects the hint branch, not just whether a message was shown.
 */
package app.errors

import bike.cowboy.app.R
import android.view.View
import android.widget.TextView
import app.core2.AppHolder
import bike.cowboy.api.ApiException
import bike.cowboy.api.NetworkException
import bike.cowboy.bike.modbus.ModbusException
import bike.cowboy.bikeconnect.exceptions.BikeNotConnectedException
import java.util.concurrent.TimeoutException
import ui.view.setTextResource

class ErrorViewHandler(val errorView: View) : (Throwable) -> Boolean {

    /**
     * Lazy lookup means errorView must already hold these ids when the first matched error
     * arrives, not at construction.
     */
    private val messageView: TextView by lazy(ErrorTextViewProvider(this, index = 1))
    private val hintView: TextView by lazy(ErrorTextViewProvider(this, index = 0))

    override fun invoke(error: Throwable): Boolean {

        // Any error matched by none of these branches returns false before the views are touched.
        val message = when {
            error is BikeNotConnectedException ||
            error is TimeoutException -> AppHolder.context.getString(R.string.error_no_bike_availability)
            error is ModbusException -> error.errorMessage
            error is NetworkException ->
                AppHolder.context.getString(R.string.error_no_internet_connection)
            else -> null
        } ?: return false

        messageView.text = message

        // NetworkException sets the connectivity hint and returns true. Errors matched by neither
        // branch keep the previous hint text and return false even though their message was just
        // shown.
        when {
            error is NetworkException -> {
                hintView.setTextResource(R.string.turn_on_mobile_data_or_wifi)
                return true
            }
            error is ApiException && error.statusCode == 404 -> {
                hintView.setTextResource(R.string.error_msg_reboot_phone_and_app)
                return true
            }
            else -> return false
        }
    }
}
