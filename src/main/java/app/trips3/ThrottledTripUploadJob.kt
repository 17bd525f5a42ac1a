/*
 * Turns trip-update signals into uploads. Each pass runs at most once per two seconds, sends the
 * cached trips, saves the returned offset and waits for a user refresh before the next pass.
 */
package app.trips3

import account.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx3.await
import java.util.concurrent.TimeUnit

suspend fun CoroutineScope.uploadThrottledTrips() {
    (
        (
            TripModule.tripSubject.subject
                .throttleLatest(2, TimeUnit.SECONDS)
                .asFlow()
        ).onEach {
            TripModule.saveTripOffset()
            // onEach suspends the collector, so the next throttled signal is not handled until
            // this refresh completes.
            UserRepository.signalRefresh().await()
        }
    ).collect()
}
