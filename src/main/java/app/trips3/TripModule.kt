/*
 * Holds the state the trip code shares: the per-user cache of trip bytes, the trip service and the
 * subject whose signals drive throttled uploads. requestTripSync fetches trip data and stores it
 * in the cache, which emits a signal. saveTripOffset then uploads the cache and persists the
 * resulting offset.
 */
package app.trips3

import app.core2.AppHolder
import app.dashboard4.TripApi
import app.handlers.TripUpdateSubject
import app.handlers.ZoneStore
import app.startup.AppCaches
import app.startup.StartupKeys
import datastore.setPreference
import firmware.registers.PcbUpdateApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import storage.AppDataStore as StoreHolder

object TripModule {
    /**
     * Built on first access to TripModule, from the trip entries store.
     */
    val tripCache = ZoneStore(with(AppCaches) { AppHolder.context.tripEntries })

    val tripServiceLazy: Lazy<TripApi> =
        AppHolder.koin.inject<TripApi>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    init {
        // Created but never read
        AppHolder.koin.inject<PcbUpdateApi>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    }

    val tripSubject = TripUpdateSubject()

    suspend fun saveTripOffset() {
        // This is null when the user has no cached entries; otherwise it is the offset from the
        // last upload.
        val offset = TripSyncRepository(tripCache).fetchAndSendTrips() as Int?
        StoreHolder.dataStore().setPreference(StartupKeys.tripDataOffsetKey, offset)
    }

    @Suppress("UNCHECKED_CAST")
    fun requestTripSync(alwaysTrue: Boolean): Completable {
        // With true the check is skipped and -1 goes straight to the fetcher as its id.
        val flowCheck = if (alwaysTrue) Single.just(-1) else TripDataFlowChecker().get()

        return flowCheck
            .flatMap(TripStepFunctions.TRIP_UPLOAD_FLOW as Function<Any, Single<Any>>)
            .flatMapCompletable(TripStepFunctions.UPLOAD_BYTES as Function<Any, Completable>)
    }
}
