/*
 * Feeds each node-id collection from WearMessenger to WearSyncAction.devicesUpdate for a
 * reachability check.
 */
package app.bootstrap2

import app.lorvitia.WearMessenger

internal object DevicesCollectJob {
    suspend fun run() {
        WearMessenger.nodeId.collect(WearSyncAction.devicesUpdate)
    }
}
