package app.errorhandler

import bike.cowboy.api.ApiException
import bike.cowboy.api.NetworkException
import bike.cowboy.bike.exceptions.ModbusTimeoutException
import bike.cowboy.bike.modbus.ModbusException
import bike.cowboy.business.bike.NoBikeException

/**
 * Receives the failures ErrorHandler recognises, one callback per kind of failure.
 */
interface AppResolver {
    fun onApiError(error: ApiException)

    fun onModbusError(exception: ModbusException)

    fun onNetworkError(exception: NetworkException)

    fun onNoBike(throwable: NoBikeException)

    fun onTimeout(throwable: ModbusTimeoutException)

    fun restartOnboarding()

    /**
     * Told of a 401 before ErrorHandler signs the user out; nothing more is needed by default.
     */
    fun onUnauthorized() {}
}
