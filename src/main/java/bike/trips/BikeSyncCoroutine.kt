package bike.trips

import bike.state.StateStreamProvider
import bike.state.LockState.UNLOCKED as Unlocked
import kotlinx.coroutines.rx3.asFlow

/**
 * Feeds bike state updates into [TripEventSink].
 */
suspend fun syncBikes() {
    // Returns only when the state stream completes; updates are handled one at a time.
    StateStreamProvider(Unlocked).observeState()
        .asFlow()
        .collect(TripEventSink)
}
