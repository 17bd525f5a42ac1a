/*
 * Loads the first user state, then connects to that user's bike, resets it with retry and resets
 * it with a timeout, in that order.
 */
package bike.reset

import account.UserRepository
import bike.cowboy.app.features.bike.BikeResetViewModel
import kotlinx.coroutines.rx3.await

class LoadAndResetBike(private val viewModel: BikeResetViewModel) {

    suspend operator fun invoke() {
        val profile = UserRepository.firstState().await()
        // If the user has no bike, this throws IllegalStateException before any connection is
        // tried.
        val bike = profile.bike ?: error("No bike")
        viewModel.connectBeforeReset(bike)
        viewModel.resetWithRetry()
        viewModel.resetWithTimeout(bike)
    }

}
