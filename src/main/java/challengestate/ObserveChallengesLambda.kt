/*
 * Merges four Rx streams: the challenge-attempts cache data, the bike lock state seeded with
 * LOCKED, trip selection and combined trip updates. It passes them with a 3-second window to
 * RxHelpers.debounce and feeds each result as a flow to ChallengesCollector, which starts an
 * upload and reloads the challenge list.
 */
package challengestate

import app.core2.AppHolder
import app.handlers.TripStats as TripSelections
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable
import bike.state.LockState as BikeState
import bike.state.StateStreamProvider
import app.startup.AppCaches
import app.trips3.CombinedTripUpdates
import java.util.concurrent.TimeUnit

internal suspend fun CoroutineScope.observeChallengesLambda() {
    val challengesEnabled = with(AppCaches) { AppHolder.context.challengeAttempts }.data.asObservable()

    val bikeStateRx = StateStreamProvider(BikeState.LOCKED).observeState()

    com.bumptech.glide.RxHelpers.debounce(
        Observable.merge(
            challengesEnabled,
            bikeStateRx,
            TripSelections.monitorTripSelection(),
            CombinedTripUpdates().get()
        ),
        3L,
        TimeUnit.SECONDS
    )
        .asFlow()
        .collect(ChallengesCollector.instance)
}
