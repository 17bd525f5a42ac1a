package app.position.sync

import app.dashboard6.DashboardConstants
import bike.state.LockState.LOCKING as Locking
import bike.state.StateStreamProvider
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitFirst

// Waits for the first bike id, then for the locking state to be reported
internal suspend fun firstDistinctIntJob(): Int {
    // Empty optionals are skipped, so this waits for the first present id.
    val bikeId =
        DashboardConstants
            .eventSubject
            .distinctUntilChanged()
            .mapOptional(OptionalPassThrough).awaitFirst() as Int

    // Only completion matters here; the emitted state value is discarded.
    StateStreamProvider(Locking).observeState().firstOrError().ignoreElement()
        .await()
    return bikeId
}
