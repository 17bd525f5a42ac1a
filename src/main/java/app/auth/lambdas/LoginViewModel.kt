package app.auth.lambdas

import account.AuthHelper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.integrations.RegistrationUser
import bike.cowboy.coreui.ReactiveViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import ui.view.liveDataWithContext

class LoginViewModel : ReactiveViewModel() {
    val uiState = RegistrationUser()

    /**
     * Asks the server to send a password reset link to [email]. A failed request only means no
     * link arrives.
     */
    fun resetPassword(email: String) {
        viewModelScope.launch {
            runCatching { RecoverPasswordAction(email)().await() }
        }
    }

    /** True when an account already uses [email]. */
    fun checkEmailExists(email: String) = liveDataWithContext { EmailAvailabilityCheck(email)() }

    companion object {
        @JvmStatic
        fun signIn(activity: FragmentActivity, email: String, password: String) =
            liveDataWithContext {
                AuthHelper.fetchToken(activity, email, password)
            }
    }
}
