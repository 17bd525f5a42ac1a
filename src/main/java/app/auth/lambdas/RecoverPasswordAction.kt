package app.auth.lambdas

import account.UserRepository
import bike.cowboy.api.requests.RequestRecoverPassword

class RecoverPasswordAction(private val email: String) {
    /**
     * The email goes through the same Gl.y_2.X step as in login.
     */
    suspend operator fun invoke() = UserRepository.getApi()
        .recoverPassword(RequestRecoverPassword(Gl.y_2.X(email).toString(), "https://vendor.example"))
}
