package app.auth.lambdas

import account.AuthHelper
import androidx.fragment.app.E_2
import androidx.lifecycle.LiveData
import app.integrations.RegistrationUser
import bike.cowboy.coreui.ReactiveViewModel
import ui.view.liveDataWithContext

class LoginViewModel : ReactiveViewModel() {
    val uiState = RegistrationUser()

    companion object {
        @JvmStatic
        fun signIn(activity: E_2, email: String, password: String): LiveData<*> {
            return liveDataWithContext {
                AuthHelper.fetchToken(activity, email, password)
            }
        }
    }
}
