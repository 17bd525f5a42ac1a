/*
 * Uploads the current user's cached trip memories one after another. It returns the offset from
 * the last upload, or null when nothing is cached.
 */
package app.trips3

import account.UserRepository
import app.core2.AppHolder
import app.di.CompositeApi
import app.handlers.ZoneStore
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitSingleOrNull

class TripSyncRepository(internal val tripCache: ZoneStore<ByteArray>) {

    val repositoryLazy: Lazy<CompositeApi> =
        AppHolder.koin.inject<CompositeApi>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchAndSendTrips(): Any? {
        // firstState gives one user state, and its id keys the cache.
        val firstUserState = UserRepository.firstState().await()
        val entries = tripCache.getEntries(firstUserState.id)
        if (entries.isEmpty()) return null

        // concatMapSingle waits for each upload to finish before starting the next. With three
        // entries, the third upload's offset is returned.
        return Observable.just(entries)
            .flatMapIterable(TripStepFunctions.LIST_TO_ITERABLE as Function<Any, Iterable<Any>>)
            .concatMapSingle(TripCacheMapper(this, firstUserState, 0) as Function<Any, Single<Any>>)
            .lastElement()
            .awaitSingleOrNull()
    }
}
