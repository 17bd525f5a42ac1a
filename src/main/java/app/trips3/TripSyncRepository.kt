package app.trips3

import account.UserRepository
import app.core2.AppHolder
import app.di.CompositeApi
import app.handlers.ZoneStore
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitSingleOrNull

class TripSyncRepository(private val tripCache: ZoneStore) {

    private val repositoryLazy: Lazy<CompositeApi> =
        AppHolder.koin.inject<CompositeApi>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Uploads every cached entry for the current user. Returns null when nothing is cached or
     * nothing is emitted.
     */
    suspend fun fetchAndSendTrips(): Any? {
        val firstUserState = UserRepository.firstState().await()
        val entries = tripCache.getEntries(firstUserState.id)
        // With an empty cache no stream is built, and the caller stores null as the offset.
        if (entries.isEmpty()) return null

        return Observable.c0(entries)
            .Z(TripStepFunctions.LIST_TO_ITERABLE)
            .a0(TripCacheMapper(this, firstUserState, 0))
            .lastElement()
            .awaitSingleOrNull()
    }
}
