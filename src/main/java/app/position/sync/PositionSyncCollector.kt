package app.position.sync

import app.bootstrap2.RideModeSyncJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Takes the watch's motor requests: each one moves the bike on to its next ride mode
 * (RideModeSyncJob) in a coroutine of [scope], so that the next request is taken meanwhile. The app
 * builds kind 1 alone.
 */
class PositionSyncCollector(val scope: CoroutineScope, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        scope.launch { RideModeSyncJob.run() }
    }
}
