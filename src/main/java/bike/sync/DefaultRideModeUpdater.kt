/*
 * Reacts to connection state changes by publishing the connected user's bike, or none, and
 * choosing the default ride mode for that bike.
 */
package bike.sync

import account.ConnectionState
import app.battery.ride.RideModeState
import bike.cowboy.corebusiness.battery.RideMode

internal class DefaultRideModeUpdater : (ConnectionState) -> Unit {
    override fun invoke(state: ConnectionState) {
        // Any state other than Connected clears the stored bike, and the ride mode is then left
        // unchanged.
        val bike = (state as? ConnectionState.Connected)?.user?.bike
        BikeStreams.bikeStore.setValue(bike)
        bike?.let {
            val isUS = it.model.market == "US"
            // With no stored default, a US-market bike gets STATIC_US and any other market gets
            // STATIC_EU.
            val defaultRideMode = it.currentSettings.defaultDorleNex
                ?: if (isUS) RideMode.STATIC_US else RideMode.STATIC_EU
            RideModeState.defaultRideMode = defaultRideMode
        }
    }

    companion object {
        public val instance: DefaultRideModeUpdater = DefaultRideModeUpdater()
    }
}
