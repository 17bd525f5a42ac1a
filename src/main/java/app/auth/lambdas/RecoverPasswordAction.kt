package app.auth.lambdas

import account.UserRepository
import bike.cowboy.api.requests.RequestRecoverPassword

class RecoverPasswordAction(private val email: String) {
    /**
     * The email is trimmed the same way as in login.
     */
    suspend operator fun invoke() = UserRepository.api
        .recoverPassword(RequestRecoverPassword(email.trim().toString(), "https://vendor.example"))
}
