/*
 * Error callback that fills the info card only for NetworkException, with a no-bike-connection
 * image, SOS connection text and a retry button, then returns true; any other throwable returns
 * false and leaves the card unchanged.
 */
package app.crash.ui

import app.ui.insurance.InfoCardBinder
import app.ui.binding2.CellBinding
import ui.view.rootContext
import bike.cowboy.api.NetworkException
import bike.cowboy.app.R

class NetworkErrorHandler(val binding: CellBinding) : (Throwable) -> Boolean {

    private val alertHelper = InfoCardBinder(binding)
    override fun invoke(exception: Throwable): Boolean =
        if (exception is NetworkException) {
            alertHelper.showImage(R.drawable.no_bike_connection)
            alertHelper.showText(R.string.sos_crash_error_connection_title, R.string.sos_cancel_error_connection_content)
            alertHelper.showAction(binding.rootContext.getString(R.string.error_response_retry)) { }
            true
        } else false
}
