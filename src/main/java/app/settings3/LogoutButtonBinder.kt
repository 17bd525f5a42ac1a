/*
 * Binds a logout button. Each click starts UserRepository.logout(), turns its completion into
 * LiveData through the login view model, and feeds every emitted state to a new
 * LogoutRedirectHandler, observed for the lifecycle owner. The handler reads this binder's view
 * and companion device manager back to finish the logout.
 */
package app.settings3

import account.UserRepository
import android.companion.CompanionDeviceManager
import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.auth.lambdas.LoginViewModel
import app.dialog3.DialogManager
import app.state.StateHandler
import bike.cowboy.coreui.State
import bike.cowboy.coreui.completableToLiveData

class LogoutButtonBinder(
    val view: View,
    val lifecycleOwner: LifecycleOwner,
    val dialogInstanciator: DialogManager,
    val logoutStateHandler: StateHandler,
    val logoutViewModel: LoginViewModel,
) {
    /**
     * Kept as a Lazy, so the companion device service is looked up only when the redirect handler
     * first reads .value.
     */
    val companionDeviceManager = lazy {
        view.context.getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
    }
    init {
        view.setOnClickListener {
            // A fresh handler per click, with the logout state handler as its only observer.
            val handler = LogoutRedirectHandler(logoutStateHandler, logoutController = this)
            @Suppress("UNCHECKED_CAST")
            logoutViewModel.completableToLiveData(UserRepository.logout())
                .observe(lifecycleOwner) { handler(it as State<Unit>) }
        }
    }
}
