/*
 * Writes each kind of failure as text into a single cell through CellCoordinator instead of
 * showing dialogs. Network, no-bike, timeout and onboarding cases use fixed string resources,
 * while API and modbus errors use their message text.
 */
package app.errorhandler

import bike.cowboy.api.ApiException
import bike.cowboy.api.NetworkException
import bike.cowboy.app.R
import bike.cowboy.bike.exceptions.ModbusTimeoutException
import bike.cowboy.bike.modbus.ModbusException
import bike.cowboy.business.bike.NoBikeException
import app.core2.AppHolder
import app.ui.rows.CellCoordinator

class StringErrorHandler(
    private val cellCoordinator: CellCoordinator,
) : AppResolver {
    override fun onApiError(error: ApiException) {
        // Uses the first error's message. A null list, an empty list or a null message falls back
        // to the generic text.
        val errorMessage = error.errors?.firstOrNull()?.message ?: AppHolder.context.getString(R.string.generic_error_message)
        cellCoordinator.setValueText(errorMessage)
    }

    override fun onModbusError(exception: ModbusException) {
        cellCoordinator.setValueText(exception.errorMessage)
    }

    override fun onNetworkError(exception: NetworkException) {
        cellCoordinator.setValueRes(R.string.generic_error_message)
    }

    override fun onNoBike(throwable: NoBikeException) {
        cellCoordinator.setValueRes(R.string.no_bike_error_message)
    }

    override fun onTimeout(throwable: ModbusTimeoutException) {
        cellCoordinator.setValueRes(R.string.modbus_timeout)
    }

    override fun restartOnboarding() {
        cellCoordinator.setValueRes(R.string.bluetooth_error_message)
    }
}
