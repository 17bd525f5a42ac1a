/*
 * Turns ApiException failures into localized messages for the onError callback. It returns true
 * only when a message was sent and false otherwise, so a false result means the callback was never
 * called. Status 400 and 403 depend on the first error code, 404 always maps to one message, and
 * any other status is left unhandled.
 */
package app.errors

import bike.cowboy.app.R
import app.core2.AppHolder
import bike.cowboy.api.ApiException

class ApiErrorHandler(private val onError: (String) -> Unit) : (Throwable) -> Boolean {

    override fun invoke(error: Throwable): Boolean {
        // Any non-ApiException, such as a timeout, returns false at once.
        if (error !is ApiException) return false
        return when (error.statusCode) {
            400, 403 -> {
                // Only the first entry counts; a null list, an empty list or a null code all end
                // in the false below.
                val errorCode = error.errors?.firstOrNull()?.code
                if (errorCode != null) {
                    when (errorCode) {
                        "subscription_already_present" -> {
                            onError(AppHolder.context.getString(R.string.error_msg_bike_already_activated))
                        }
                        "incorrect_params" -> {
                            onError(AppHolder.context.getString(R.string.error_msg_incorrect_params))
                        }
                        "bike_not_activated" -> {
                            onError(AppHolder.context.getString(R.string.error_msg_no_services))
                        }
                        "bike_activation_too_old" -> {
                            onError(AppHolder.context.getString(R.string.error_msg_old_activation))
                        }
                        "bike_not_found" -> {
                            onError(AppHolder.context.getString(R.string.error_msg_bike_not_found))
                        }
                        else -> return false
                    }
                    true
                } else {
                    false
                }
            }
            404 -> {
                // Every 404 shows the invalid-QR message, whatever its error codes.
                onError(AppHolder.context.getString(R.string.error_msg_invalid_qr_code))
                true
            }
            else -> false
        }
    }
}
