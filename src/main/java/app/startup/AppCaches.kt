/*
 * Builds the app's file-backed DataStore caches and exposes each one through a Context extension
 * property. Every store pairs a file name with a CacheSerializer around a Moshi adapter from
 * AppHolder.koin, an empty list or map, and a ReplaceFileCorruptionHandler. List-typed stores hold
 * a single list, while Map<Int, List<…>>-typed stores hold one list per Int key. The extension
 * properties are members of this object, so callers can reach them only with AppCaches in scope,
 * as in with(AppCaches) { context.trips }.
 */
package app.startup

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import app.core2.AppHolder
import app.handlers.ZoneStore
import bike.cowboy.api.requests.ChallengeRequest
import bike.cowboy.api.requests.MilestoneRequest
import bike.cowboy.api.requests.PositionRequest
import bike.cowboy.business.health.HeartRateCache
import bike.cowboy.business.trips.metadata.models.TripMetadata
import mb.JsonDataStoreSerializer as CacheSerializer
import com.squareup.moshi.Moshi

/**
 * Each store is built when AppCaches is first touched, so AppHolder.koin must already provide a
 * Moshi.
 */
object AppCaches {
    /**
     * Properties initialise from top to bottom, so the first access to AppCaches runs all twelve
     * dataStore(...) calls and twelve Moshi lookups. If any lookup throws, the object fails to
     * initialise and every later access fails too. Each fileName must stay unique, because
     * DataStore refuses two active stores on one file.
     */
    val tripsCache = dataStore<List<ByteArray>> (
        fileName = "business.trips_data_cache",
        serializer = CacheSerializer(AppHolder.koin.get<Moshi>().adapter(ZoneStore.listType(ByteArray::class.java)), emptyList()),
        corruptionHandler = ReplaceFileCorruptionHandler(DefaultCorruptionHandler.TRIPS_DATA)
    )

    /**
     * Map-typed stores use a lambda that returns emptyMap(), because every
     * DefaultCorruptionHandler entry returns List<Nothing>, which cannot stand in for a Map value.
     */
    val tripsMetadataCache = dataStore<Map<Int, List<TripMetadata>>> (
        fileName = "business.trips_metadata_cache",
        serializer = CacheSerializer(AppHolder.koin.get<Moshi>().adapter(ZoneStore.typeOf(TripMetadata::class.java)), emptyMap()),
        // The store is keyed by user (see ZoneStore), so a corrupt file is replaced by an empty map.
        corruptionHandler = ReplaceFileCorruptionHandler { emptyMap() }
    )

    /**
     * Position requests kept as one list; the per-user map of positions lives in
     * positionEntriesCache instead.
     */
    val positionsCache = dataStore<List<PositionRequest>> (
        fileName = "business.positions_cache",
        serializer = CacheSerializer(AppHolder.koin.get<Moshi>().adapter(ZoneStore.listType(PositionRequest::class.java)), emptyList()),
        corruptionHandler = ReplaceFileCorruptionHandler(DefaultCorruptionHandler.POSITIONS)
    )

    /**
     * This store has the same value type as tripsCache but its own file, so writes to one never
     * appear in the other.
     */
    val dashboardDataCache = dataStore<List<ByteArray>> (
        fileName = "business.dashboard_data_cache",
        serializer = CacheSerializer(AppHolder.koin.get<Moshi>().adapter(ZoneStore.listType(ByteArray::class.java)), emptyList()),
        corruptionHandler = ReplaceFileCorruptionHandler(DefaultCorruptionHandler.DASHBOARD_DATA)
    )

    /**
     * The dataStore delegate creates its DataStore on the first read of this property and returns
     * that same instance afterwards, whichever Context is the receiver.
     */
    val Context.trips: DataStore<List<ByteArray>> by tripsCache

    val Context.tripsMetaData: DataStore<Map<Int, List<TripMetadata>>> by tripsMetadataCache

    val Context.tripsPositions: DataStore<List<PositionRequest>> by positionsCache

    val Context.dashboardData: DataStore<List<ByteArray>> by dashboardDataCache

    /** Dashboard records waiting for upload, keyed by user id (see ZoneStore). */
    val dashboardDataPreferencesCache = dataStore<Map<Int, List<ByteArray>>> (
        fileName = "business.dashboard_data_preferences",
        serializer = CacheSerializer(AppHolder.koin.get<Moshi>().adapter(ZoneStore.typeOf(ByteArray::class.java)), emptyMap()),
        corruptionHandler = ReplaceFileCorruptionHandler { emptyMap() }
    )

    val Context.dashboardDataPreferences: DataStore<Map<Int, List<ByteArray>>> by dashboardDataPreferencesCache

    val heartRateCache = dataStore<List<HeartRateCache>> (
        fileName = "business.trip_heart_rate",
        serializer = CacheSerializer(AppHolder.koin.get<Moshi>().adapter(ZoneStore.listType(HeartRateCache::class.java)), emptyList()),
        corruptionHandler = ReplaceFileCorruptionHandler(DefaultCorruptionHandler.TRIP_HEART_RATE)
    )

    val Context.heartRate: DataStore<List<HeartRateCache>> by heartRateCache

    val milestonesCache = dataStore<List<MilestoneRequest>> (
        fileName = "business.milestones",
        serializer = CacheSerializer(AppHolder.koin.get<Moshi>().adapter(ZoneStore.listType(MilestoneRequest::class.java)), emptyList()),
        corruptionHandler = ReplaceFileCorruptionHandler(DefaultCorruptionHandler.MILESTONES)
    )

    val Context.milestones: DataStore<List<MilestoneRequest>> by milestonesCache

    val challengesCache = dataStore<List<ChallengeRequest>> (
        fileName = "business.challenges",
        serializer = CacheSerializer(AppHolder.koin.get<Moshi>().adapter(ZoneStore.listType(ChallengeRequest::class.java)), emptyList()),
        corruptionHandler = ReplaceFileCorruptionHandler(DefaultCorruptionHandler.CHALLENGES)
    )

    val Context.challenges: DataStore<List<ChallengeRequest>> by challengesCache

    /** Challenge attempts waiting for upload, keyed by user id (see ZoneStore). */
    val challengeAttemptsCache = dataStore<Map<Int, List<ChallengeRequest>>> (
        fileName = "business.challenge_attempts",
        serializer = CacheSerializer(AppHolder.koin.get<Moshi>().adapter(ZoneStore.typeOf(ChallengeRequest::class.java)), emptyMap()),
        corruptionHandler = ReplaceFileCorruptionHandler { emptyMap() }
    )

    val Context.challengeAttempts: DataStore<Map<Int, List<ChallengeRequest>>> by challengeAttemptsCache

    /** Trip data read from the bike and waiting for upload, keyed by user id (see ZoneStore). */
    val tripEntriesCache = dataStore<Map<Int, List<ByteArray>>> (
        fileName = "business.trip_entries",
        serializer = CacheSerializer(AppHolder.koin.get<Moshi>().adapter(ZoneStore.typeOf(ByteArray::class.java)), emptyMap()),
        corruptionHandler = ReplaceFileCorruptionHandler { emptyMap() }
    )

    val Context.tripEntries: DataStore<Map<Int, List<ByteArray>>> by tripEntriesCache

    /** Bike positions waiting for upload, keyed by user id (see ZoneStore). */
    val positionEntriesCache = dataStore<Map<Int, List<PositionRequest>>> (
        fileName = "business.position_entries",
        serializer = CacheSerializer(AppHolder.koin.get<Moshi>().adapter(ZoneStore.typeOf(PositionRequest::class.java)), emptyMap()),
        corruptionHandler = ReplaceFileCorruptionHandler { emptyMap() }
    )

    /**
     * Despite the similar name, this property reads business.position_entries through
     * positionEntriesCache, not business.positions_cache through positionsCache.
     */
    val Context.positionCache: DataStore<Map<Int, List<PositionRequest>>> by positionEntriesCache

    /** Reached milestones waiting for upload, keyed by user id (see ZoneStore). */
    val milestoneEntriesCache = dataStore<Map<Int, List<MilestoneRequest>>> (
        fileName = "business.milestone_entries",
        serializer = CacheSerializer(AppHolder.koin.get<Moshi>().adapter(ZoneStore.typeOf(MilestoneRequest::class.java)), emptyMap()),
        corruptionHandler = ReplaceFileCorruptionHandler { emptyMap() }
    )

    /**
     * As with the other map stores, a corrupt file resets every key's entries at once, because the
     * whole map is replaced by emptyMap().
     */
    val Context.milestoneEntries: DataStore<Map<Int, List<MilestoneRequest>>> by milestoneEntriesCache
}
