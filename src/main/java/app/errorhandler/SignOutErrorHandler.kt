/*
 * Reacts only to API errors with status 401. It reports a sign-out event to every tracking
 * listener, then starts the logout. Every other error callback does nothing.
 */
package app.errorhandler

import account.UserRepository
import app.model.TrackRegistry
import bike.cowboy.api.ApiException
import bike.cowboy.api.NetworkException
import bike.cowboy.bike.exceptions.ModbusTimeoutException
import bike.cowboy.bike.modbus.ModbusException
import bike.cowboy.business.bike.NoBikeException
import com.bumptech.glide.RxHelpers

/**
 * Signs the user out when the api reports an unauthorized error
 */
class SignOutErrorHandler : AppResolver {
    override fun onNoBike(throwable: NoBikeException) {
    }

    override fun onApiError(error: ApiException) {
        if (error.statusCode == 401) {
            for (listener in TrackRegistry.listeners) {
                listener.track("event.settings.sign_out")
            }
            // The logout Completable is subscribed here rather than returned, so callers of
            // onApiError get no completion signal.
            RxHelpers.subscribeCompletableLoggingErrors(UserRepository.logout(), null)
        }
    }

    override fun onModbusError(exception: ModbusException) {
    }

    override fun onNetworkError(exception: NetworkException) {
    }

    override fun onTimeout(throwable: ModbusTimeoutException) {
    }

    override fun restartOnboarding() {
    }
}
