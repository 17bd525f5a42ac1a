package app.bootstrap2

import app.battery.ride.RideModeState

internal object RideModeSyncJob {
    suspend fun run() {
        // Runs once: resolves from the current flow value as if reported by the bike, then
        // applies.
        val rideMode = RideModeState.resolveRideMode(
            currentRideMode = RideModeState.rideModeFlow.value,
            isDoubleClick = true
        )
        RideModeState.applyRideMode(rideMode)
    }
}
