/*
 * Signs a user in: it records a sign-in event with every registered tracker, then sends the
 * trimmed email and the password and returns the mapped response.
 */
package app.auth.lambdas

import account.ConnectedStateWrapper
import account.UserRepository
import account.UserStreamOps
import app.model.TrackRegistry
import bike.cowboy.api.requests.LoginRequest
import kotlinx.coroutines.rx3.await

class LoginAction(private val email: String, private val password: String) {
    suspend operator fun invoke(): Any? {
        TrackRegistry.listeners.onEach { it.track("action.settings.sign_in") }
        // ConnectedStateWrapper sees only successful responses; a failed request is thrown from
        // await.
        return UserRepository.api.signIn(LoginRequest(email.trim().toString(), password))
            .map(UserStreamOps.loginResponseMapper)
            .doOnSuccess(ConnectedStateWrapper)
            .await()
    }
}
