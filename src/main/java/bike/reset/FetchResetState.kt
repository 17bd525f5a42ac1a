/*
 * Suspends until the bike's distinct lock states include Connecting, then returns that state. If
 * the stream ends first, the await throws.
 */
package bike.reset

import bike.cowboy.app.features.bike.BikeResetViewModel
import bike.state.LockState
import kotlinx.coroutines.rx3.await

class FetchResetState(
    private val viewModel: BikeResetViewModel
) {

    suspend operator fun invoke(): LockState {
        return viewModel.bikeStatusLazy.value.observeDistinctStates().filter(ResetStateMapper.renderMapper1).firstOrError().await()
    }

}
