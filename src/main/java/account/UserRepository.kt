/*
 * Holds the account's connection state in a replaying processor and keeps it current. App
 * activation, trip updates, trip selection and activation events each request a refresh; the
 * requests are debounced and turned into user loads, and each newly connected user is mirrored by
 * UserSink and requests one more refresh. Callers read the state as raw changes, a connected flag
 * or the connected user, and can force a refresh, edit the profile, sign out or wipe local
 * settings. The streams are wired in the object's initializer, so they start on first access.
 */
package account

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import bike.cowboy.api.Environment
import bike.cowboy.api.requests.UserRequest
import bike.cowboy.common.prefs.EmptyEnumPreferenceException
import bike.cowboy.corebusiness.battery.BatteryDataRepository
import com.bumptech.glide.RxHelpers
import app.core2.AppHolder
import bike.cowboy.bikecontroller.versions.DeviceInfoManager as SettingsRepository
import datastore.ErrorLogger
import environment.EnvironmentStore
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxCompletable
import app.lifecycle2.AppStateHolder
import loaders.UserLoader
import activation.ActivationStore
import app.account.UiState
import app.di.CompositeApi
import app.handlers.TripStats as TripSelectionStore
import app.session.AccessTokenMapper
import app.session.SessionStore
import storage.AppDataStore as SettingsStore
import app.trips3.CombinedTripUpdates
import app.integrations.User
import app.integrations.toUserProfile

object UserRepository {

    /**
     * Replays its latest state to new subscribers, so readers such as firstState get the current
     * user at once when one is set.
     */
    @JvmField
    val stateProcessor: BehaviorProcessor<ConnectionState> = BehaviorProcessor.create()

    /**
     * Each value asks for a refresh. Bursts inside three seconds collapse, so signals at 0s, 1s
     * and 2s give one load at about 5s.
     */
    @JvmField
    val refreshSignal: BehaviorProcessor<Unit> = BehaviorProcessor.create()

    /**
     * Resolved from Koin on first use, with synchronized lazy initialization.
     */
    @JvmStatic
    val api: CompositeApi by AppHolder.koin.inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    internal val settingsRepository: SettingsRepository by AppHolder.koin.inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    // Emits when an edit changed the display name or the bio.
    @JvmField
    val logoutSignal: BehaviorProcessor<Unit> = BehaviorProcessor.create()

    init {
        // Any of these events asks for a user refresh.
        val refreshTriggers = Observable.merge<Any>(
            listOf(
                AppStateHolder.observeState()
                    .map(UserStreamOps.loginMapper)
                    .filter(UserStreamOps.streamFilter),
                CombinedTripUpdates().get() as Observable<Any>,
                TripSelectionStore.monitorTripSelection(),
                ActivationStore.toObservable()
            )
        )
        RxHelpers.subscribeLoggingErrors(refreshTriggers, RefreshNotifier.refreshAction)

        // switchMapCompletable drops a load still running when a newer debounced signal arrives.
        val refreshes = refreshSignal
            .debounce(3L, TimeUnit.SECONDS)
            .switchMapCompletable(UserStreamOps.logoutMapper)
        RxHelpers.subscribeCompletableLoggingErrors(refreshes, null)

        // distinctUntilChanged keeps an equal user emitted again from re-running UserSink and
        // requesting another refresh.
        val connectedUsers = stateChanges()
            .filter(UserStreamOps.connectedTest)
            .map(ConnectedCast)
            .distinctUntilChanged()
            .doOnNext(UserSink)
        RxHelpers.subscribeLoggingErrors(connectedUsers, ConnectedNotifier)

        // Values are discarded by booleanIgnore; only errors reach ErrorLogger.
        stateProcessor
            .filter(UserStreamOps.connectedPredicate)
            .map(UserStreamOps.connectedTypeTest)
            .distinctUntilChanged()
            .subscribeOn(Schedulers.computation())
            .subscribe(RefreshNotifier.booleanIgnore, ErrorLogger.LOG_ERROR_1)
    }

    // Clears the stored preferences while keeping the selected environment.
    @JvmStatic
    suspend fun resetAll() {
        // The default is the entry marked isDefault, else the first entry; an empty enum throws.
        val defaultEnvironment = Environment.values().firstOrNull { it.isDefault }
            ?: Environment.values().firstOrNull()
            ?: throw EmptyEnumPreferenceException("Environment")
        // Read before clearing, since the clear below wipes it. A read error or a stored name
        // matching no entry falls back to the default.
        val saved = EnvironmentStore.dataStore()
            .data
            .catch { emit(emptyPreferences()) }
            .map { preferences ->
                preferences[EnvironmentStore.environmentKey]
                    ?.let { name -> Environment.values().firstOrNull { it.name == name } }
                    ?: defaultEnvironment
            }
            .first()
        EnvironmentStore.dataStore().edit { it.clear() }
        SettingsStore.dataStore().edit { it.clear() }
        // Writes back only the environment name, so it is the sole key left in EnvironmentStore.
        EnvironmentStore.dataStore().edit { it[EnvironmentStore.environmentKey] = saved.name }
        BatteryDataRepository.clear()
    }

    @JvmStatic
    fun firstState(): Single<User> = observeConnectedUser().firstOrError()

    /**
     * Takes the current session once, maps it to its access token and hands it to UserLoader;
     * firstOrError errors if the session stream ends without a value.
     */
    @JvmStatic
    fun refresh(delay: Boolean) =
        SessionStore.session.data()
            .map(AccessTokenMapper)
            .firstOrError()
            .flatMap(UserLoader(delay))

    /**
     * Emits true while connected and false otherwise; switching between two connected users gives
     * no new value.
     */
    @JvmStatic
    fun observeState(): Observable<Boolean> =
        stateProcessor.toObservable()
            .map(UserStreamOps.connectedTypePredicate)
            .distinctUntilChanged()

    /**
     * Skips non-connected states and repeats of an equal user.
     */
    @JvmStatic
    fun observeConnectedUser(): Observable<User> =
        stateProcessor
            .filter(UserStreamOps.connectedTestFlow)
            .map(UserStreamOps.userExtractor)
            .toObservable()
            .distinctUntilChanged()

    @JvmStatic
    fun stateChanges(): Observable<ConnectionState> = stateProcessor.toObservable()

    @JvmStatic
    fun logout(): Completable {
        // A failed sign-out is ignored, so the local reset runs either way.
        return api.signOut()
            .onErrorComplete()
            .andThen(rxCompletable(EmptyCoroutineContext) { resetAll() })
    }

    // Requests a refresh and completes once the state has been emitted twice.
    @JvmStatic
    fun signalRefresh(): Completable {
        // The processor replays its current value as the first of the two, so the call completes
        // on the next new state; with no state yet it waits for two. The three-second debounce on
        // the refresh signal delays this.
        refreshSignal.onNext(Unit)
        return stateProcessor.take(2)
            .ignoreElements()
    }

    /**
     * Sends every profile field to the API and waits for the refreshed state. It returns a profile
     * built from the update response rather than from that state.
     */
    suspend fun changeUserInfo(state: UiState): User {
        val response = api.updateUser(
            UserRequest(
                state.email,
                state.firstName,
                state.lastName,
                state.displayName,
                state.facebookUrl,
                state.instagramUsername,
                state.phoneNumber,
                state.bio,
                state.hasSocialFeatures,
                state.shouldSyncTripsWithStrava
            )
        )
        signalRefresh().await()
        // Checks only that the fields are non-null, not that they differ from stored values.
        if (state.displayName != null || state.bio != null) {
            logoutSignal.onNext(Unit)
        }
        return toUserProfile(response.data)
    }
}
