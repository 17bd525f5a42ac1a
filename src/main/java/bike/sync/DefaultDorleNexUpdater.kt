package bike.sync

import account.ConnectionState
import app.battery.ride.DorleNexState
import bike.cowboy.corebusiness.battery.DorleNex

internal class DefaultDorleNexUpdater : (ConnectionState) -> Unit {
    override fun invoke(state: ConnectionState) {
        // Any state other than Connected pushes null into the store.
        val bike = (state as? ConnectionState.Connected)?.user?.bike
        BikeStreams.bikeStore.setValue(bike)
        // Without a bike, the previous default ride mode stays in place.
        bike?.let {
            // The market match is exact and case-sensitive, and the bike's own setting takes
            // precedence.
            val isUS = it.model.market == "US"
            val defaultDorleNex = it.currentSettings.defaultDorleNex
                ?: if (isUS) DorleNex.STATIC_US else DorleNex.STATIC_EU
            DorleNexState.defaultDorleNex = defaultDorleNex
        }
    }

    companion object {
        public val instance: DefaultDorleNexUpdater = DefaultDorleNexUpdater()
    }
}
