package app.auth.lambdas

import account.UserRepository
import app.core2.AppHolder
import app.di.AppComponent
import app.di.ComponentLocator
import app.model.TrackRegistry
import kotlinx.coroutines.rx3.await

class SignOutAction {
    suspend operator fun invoke() {
        TrackRegistry.listeners.onEach { it.track("action.settings.sign_out") }
        // Caches are cleared only after logout completes; if it fails, await throws and the cached
        // data stays.
        UserRepository.logout().await()
        // Drop the signed-out user's cached data
        (ComponentLocator.get(AppHolder.context) as AppComponent).userCaches()?.let {
            it.primaryCache.clear()
            it.secondaryCache.clear()
        }
    }
}
