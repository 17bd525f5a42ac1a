package app.position.sync

import bike.state.StateStreamProvider
import bike.state.LockState.UNLOCKED as Unlocked
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow

internal suspend fun CoroutineScope.itemCollectJob() {
    // Pending id waits are cancelled by mapLatest on each new unlock.
    val stream = StateStreamProvider(Unlocked).observeState()

    val itemFlow = stream.asFlow()

    // On every unlock, wait for the bike id, then upload its location in this scope
    itemFlow
        .mapLatest { firstDistinctIntJob() }
        .collect {
            // Launching keeps collect free, and later unlocks do not cancel uploads already
            // started.
            launch {
                locationFetchJob(
                    it
                )
            }
        }
}
