/*
 * Maps known error types to resolver callbacks and returns true once one is handled, or false for
 * anything else. An ApiException is split by status: 401 signs the user out and logs a sign-out
 * event, 403 is reported as no bike, and any other status is reported as an API error.
 */
package app.errorhandling

import account.UserRepository

import app.errorbase.BaseErrorHandler
import app.errorhandler.AppResolver

import app.model.TrackRegistry

import bike.cowboy.api.ApiException
import bike.cowboy.api.NetworkException
import bike.cowboy.bike.exceptions.ModbusTimeoutException
import bike.cowboy.bike.modbus.ModbusException
import bike.cowboy.business.bike.NoBikeException

import com.bumptech.glide.RxHelpers

open class ErrorHandler(@JvmField val resolver: AppResolver, vararg interceptors: (Throwable) -> Any?) : BaseErrorHandler(interceptors.toList()) {
    /**
     * Declared final, so subclasses cannot change this mapping.
     */
    final override fun handleError(throwable: Throwable): Boolean {
        when {
            throwable is ApiException -> {
                when (throwable.statusCode) {
                    401 -> {
                        resolver.onUnauthorized()
                        // Logout errors are only logged, so a failed logout still lets every
                        // listener record the sign-out event.
                        RxHelpers.subscribeCompletableLoggingErrors(UserRepository.logout(), null)
                        for (listener in TrackRegistry.listeners) {
                            listener.trackEvent("event.settings.sign_out")
                        }
                    }
                    403 -> resolver.onNoBike(NoBikeException())
                    else -> resolver.onApiError(throwable)
                }
            }
            throwable is NoBikeException -> resolver.onNoBike(throwable)
            throwable is NetworkException -> resolver.onNetworkError(throwable)
            throwable is ModbusException -> resolver.onModbusError(throwable)
            throwable is ModbusTimeoutException -> resolver.onTimeout(throwable)
            else -> return false
        }

        return true
    }
}
