/*
 * Stores pending position entries per user in a ZoneStore backed by the position cache and uploads
 * them. uploadLocation saves the last known device location for a bike under the current user's id
 * and signals relay. syncBikePositions loads the chart, reads that user's entries, posts them with
 * the chart and then removes them.
 */
package app.position.sync

import account.UserRepository
import app.core2.AppHolder
import app.di.CompositeApi
import app.handlers.ChartRepository
import app.handlers.TripUpdateSubject
import app.handlers.ZoneStore
import location.LocationProviders
import app.startup.AppCaches
import bike.cowboy.api.requests.PositionsRequest
import com.bumptech.glide.d_2
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitSingleOrNull

object BikePositionSync {
    private val store =
        ZoneStore(
            with(AppCaches) { AppHolder.context.positionCache },
        )

    val relay: TripUpdateSubject = TripUpdateSubject()

    private val api: Lazy<CompositeApi> =
        AppHolder.koin
            .inject<
                CompositeApi,
            >(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    suspend fun syncBikePositions() {
        val bike =
            ChartRepository()
                .loadChart()
                .await()

        val userProfile =
            UserRepository
                .firstState()
                .await()

        // Entries are removed only after the post succeeds, so a failed upload leaves them for the
        // next sync.
        val entries = store.getEntries(userProfile.id)

        api.value
            .postPositions(
                PositionsRequest(bike, entries.toList()),
            ).await()

        store.removeEntry(userProfile.id)
    }

    suspend fun uploadLocation(bikeId: Int) {
        // Without a last known location, nothing is stored and relay is not signalled.
        val myLocation =
            LocationProviders.lastLocation().awaitSingleOrNull()
                ?: return
        val user = UserRepository.firstState().await()
        store.putEntry(user.id, d_2.X(d_2.V(myLocation), bikeId))
        relay.subject.onNext(Unit)
    }
}
