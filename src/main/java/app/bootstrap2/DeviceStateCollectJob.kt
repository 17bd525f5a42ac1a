/*
 * Collects the sync-endpoint session; each signal makes nodesSync reset the router service and run
 * CONNECT on the first bike.
 */
package app.bootstrap2

import app.lorvitia.SyncEndpoint
import app.lorvitia.WearMessenger

internal object DeviceStateCollectJob {
    suspend fun run() {
        WearMessenger.createSession(SyncEndpoint.SYNC).collect(WearSyncAction.nodesSync)
    }
}
