/*
 * Serves as an error callback that fills an info card according to the kind of throwable and
 * returns whether the error was handled. Network failures show a connection image and retry text,
 * an API 404 shows a not-connected message with an optional retry button, and other API statuses
 * are left untouched. Any other throwable gets generic text but still returns false.
 */
package app.crash.ui

import app.ui.insurance.InfoCardBinder
import app.ui.binding2.CellBinding
import ui.view.rootContext
import bike.cowboy.api.ApiException
import bike.cowboy.api.NetworkException
import bike.cowboy.app.R

class ApiErrorHandler(
    private val binding: CellBinding,
    val retryAction: ((Throwable) -> Unit)? = null
) : (Throwable) -> Boolean {
    private val alertHelper = InfoCardBinder(binding)
    override fun invoke(exception: Throwable): Boolean = when (exception) {
        is NetworkException -> {
            alertHelper.showImage(R.drawable.no_internet_connection)
            alertHelper.showText(
                R.string.error_response_title_connection,
                R.string.error_response_retry_connection
            )
            true
        }
        is ApiException -> when (exception.statusCode) {
            404 -> {
                alertHelper.showImage(R.drawable.query_not_submitted_negative)
                alertHelper.showText(
                    R.string.error_response_title_not_connected,
                    R.string.error_response_body_not_connected
                )
                // With a retry action, the try-again button hands the same exception back to it;
                // without one, showAction is called with nulls.
                if (retryAction != null) alertHelper.showAction(
                    binding.rootContext.getString(
                        R.string.error_response_try_again
                    )
                ) {
                    retryAction.invoke(exception)
                } else alertHelper.showAction(null, null)
                true
            }
            else -> false
        }
        else -> {
            alertHelper.showText(
                R.string.error_response_unknown_title,
                R.string.error_response_unknown_body
            )
            // The card text is set, but returning false reports the error as unhandled.
            false
        }
    }
}
