package app.auth.lambdas

import account.UserRepository
import app.core2.AppHolder
import app.model.TrackRegistry
import coil.Coil
import kotlinx.coroutines.rx3.await

class SignOutAction {
    suspend operator fun invoke() {
        TrackRegistry.listeners.onEach { it.track("action.settings.sign_out") }
        // Caches are cleared only after logout completes; if it fails, await throws and the cached
        // data stays.
        UserRepository.logout().await()
        // Drop the signed-out user's cached images (the strong and the weak memory cache)
        Coil.imageLoader(AppHolder.context).memoryCache?.clear()
    }
}
