/*
 * Holds app-wide theft state in Rx subjects and offers suspend functions that bridge Rx calls into
 * coroutines. The theft and alarm services come lazily from the Koin container on first use. Lost
 * positions are fetched, mapped to model positions by StatusMapper and pushed into a behaviour
 * subject. The stolen flag is read from the connected user, and changing it updates the bike
 * before asking the user repository to refresh.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.theft

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.core2.AppHolder
import app.di.CompositeApi
import app.integrations.Theft2
import app.alvemex.TheftAlarmApi
import app.map.controls.MapAlert
import account.UserRepository
import bike.sync.BikeUpdateCompletable
import bike.cowboy.business.models.Position as Position2
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.await as awaitCompletable
import kotlinx.coroutines.rx3.await as awaitSingle
import kotlinx.coroutines.rx3.asFlow as toFlow

object TheftStatusRepository {
    private val theftStatusPrefsDelegate = preferencesDataStore(name = "theftStatus")
    private val Context.theftStatusPrefs by theftStatusPrefsDelegate

    /**
     * A preferences data store named theftStatus, reached through the application context held by
     * AppHolder.
     */
    val theftStatusPrefs2: DataStore<Preferences> get() = AppHolder.context.theftStatusPrefs

    val lostPositions: BehaviorSubject<List<Position2>> = BehaviorSubject.create()
    val theftServiceLazy = lazy { AppHolder.koin.get<CompositeApi>() }
    val alarmServiceLazy = lazy { AppHolder.koin.get<TheftAlarmApi>() }

    /**
     * The theft alerts received since the app started, the latest first. Seeded with an empty
     * list, so new subscribers get a value at once.
     */
    val alerts: BehaviorSubject<List<MapAlert>> = BehaviorSubject.createDefault(emptyList())

    /**
     * Seeded with false, and ResetStatusOnError sets it back to false on errors, so subscribers
     * get a value at once.
     */
    val stolenSubject: BehaviorSubject<Boolean> =
        BehaviorSubject.create<Boolean>().also { it.onNext(false) }

    fun observeStolen(): kotlinx.coroutines.flow.Flow<Boolean> =
        UserRepository.observeConnectedUser()
            .map(StatusMapper.stolenMapper)
            .toFlow() as Flow<Boolean>

    suspend fun updateStolenStatus(stolenOrFound: Boolean) {
        // Waits for the first connected-user emission only. It throws if the stream completes
        // empty or if the user has no bike.
        val bikeId = UserRepository.observeConnectedUser()
            .firstOrError()
            .awaitSingle()
            .bike!!
            .id
        BikeUpdateCompletable(bikeId, stolenOrFound).execute()
            .awaitCompletable()
        // Runs only after the bike update completes, because a failed update throws and skips the
        // refresh.
        UserRepository.signalRefresh()
            .awaitCompletable()
    }


    suspend fun refreshLostPositions() {
        // Every successful fetch replaces the whole list, and subscribers to lostPositions receive
        // it as the latest value.
        theftServiceLazy.value
            .getLostPositions()
            .map(StatusMapper.positionsMapper)
            .awaitSingle()
            .let { (lostPositions.onNext(it as List<Position2>)) }
    }

    suspend fun fetchTheftUrl(): Theft2 =
        theftServiceLazy.value.getTheft().let { (Theft2(theftUrl = it.theftUrl)) }

}
