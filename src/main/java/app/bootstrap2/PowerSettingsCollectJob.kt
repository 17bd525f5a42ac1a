/*
 * Passes each Wear OS connection flag to powerSettings, which destroys the router service when the
 * flag is true.
 */
package app.bootstrap2

import app.lorvitia.WearMessenger

internal object PowerSettingsCollectJob {
    suspend fun run() {
        WearMessenger.isConnectedToWearOsStream.collect(WearSyncAction.powerSettings)
    }
}
