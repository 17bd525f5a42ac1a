package bike.reset

import app.core2.MacAddress
import app.model.TrackRegistry
import bike.state.LockState
import bike.cowboy.app.features.bike.BikeResetViewModel
import bike.cowboy.business.models.Bike
import kotlinx.coroutines.rx3.await

class SendResetCommand(
    private val viewModel: BikeResetViewModel,
    private val bike: Bike
) {

    /**
     * Returns the same event name sent to listeners.
     */
    suspend operator fun invoke(): String {
        viewModel.bikeStatusLazy.value.pairDevice(MacAddress(bike.macAddress), bike.pin).await()
        // Suspends until the first state other than Connecting; listeners are notified only after
        // that. pairDevice pushes a failed pairing as LockStateError, which ends the reset with it.
        val state = viewModel.bikeStatusLazy.value.observeDistinctStates().filter(ResetStateMapper.notIdleFilter).firstOrError().await()
        if (state is LockState.LockStateError) throw state.exception
        val appEventName = "event.reset.success"
        for (it in TrackRegistry.listeners) {
            it.trackEvent(appEventName)
        }
        return appEventName
    }

}
