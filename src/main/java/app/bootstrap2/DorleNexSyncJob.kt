package app.bootstrap2

import app.battery.ride.DorleNexState

internal object DorleNexSyncJob {
    suspend fun run() {
        // Runs once: resolves from the current flow value as if reported by the bike, then
        // applies.
        val dorleNex = DorleNexState.resolveDorleNex(
            currentDorleNex = DorleNexState.dorleNexFlow.value,
            isDoubleClick = true
        )
        DorleNexState.applyDorleNex(dorleNex)
    }
}
