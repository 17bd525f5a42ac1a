/*
 * Runs app-start work. invoke calls syncStats, which forces several singletons to initialise,
 * launches coroutine jobs on AppHolder.scope and subscribes Rx pipelines through RxHelpers. It
 * then calls syncAppSettings, which initialises BikeSettingsManager. Each launch returns at once,
 * so those jobs run alongside the subscriptions with no order between them.
 */
package app.startup

import app.core2.AppHolder
import app.handlers.ResponseMapper
import app.handlers.TripStats
import app.position.sync.BikePositionSync
import app.position.sync.throttledLocationJob
import app.trips3.CombinedTripUpdates
import app.trips3.uploadThrottledTrips
import app.trips3.TripModule
import app.trips3.TripStepFunctions
import app.trips3.TripSubjectEmitter
import bike.cowboy.business.settings.BikeSettingsManager
import bike.state.StateStreamMapper
import bike.state.LockState
import bike.state.StateStreamProvider
import bike.trips.TripManager
import bike.trips.startTrip
import bike.trips.syncBikes
import com.bumptech.glide.RxHelpers
import dfc.DfcFunction
import dfc.DfcHolder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import app.milestones2.fetchMilestones

object AppStartup : () -> Unit {
    override fun invoke(): Unit {
        syncStats()

        syncAppSettings()
    }

    private fun syncStats() {
        // Initialise these singletons before the jobs below start
        TripStats
        TripModule
        TripManager

        AppHolder.scope.launch { startTrip() }
        AppHolder.scope.launch { syncBikes() }

        // throttleLatest passes the first state or new-trip signal at once, then at most one per
        // five minutes, keeping the latest. switchMapCompletable cancels a running fetch when the
        // next signal arrives. For example, signals at minutes 0, 1 and 3 fetch at 0, then once at
        // 5 with the minute-3 signal.
        RxHelpers.subscribeCompletableLoggingErrors(
            Observable
                .merge<Any>(StateStreamMapper().execute(), TripModule.tripServiceLazy.value.listenNewTripReady())
                .throttleLatest(5, TimeUnit.MINUTES)
                .switchMapCompletable(TripStepFunctions.FETCH_TRIP_CACHE as Function<Any, Completable>),
            null
        )

        AppHolder.scope.launch { uploadThrottledTrips() }

        RxHelpers.subscribeLoggingErrors(CombinedTripUpdates().get(), TripSubjectEmitter.EMIT_SIGNAL)

        BikePositionSync
        AppHolder.scope.launch { throttledLocationJob() }

        // There is no throttle here: each trip-selection or tripsUpdated event restarts the
        // refresh and cancels the previous one.
        RxHelpers.subscribeCompletableLoggingErrors(
            Observable
                .merge<Any>(TripStats.monitorTripSelection(), TripStats.tripsUpdated.toObservable())
                .switchMapCompletable(ResponseMapper.REFRESH_TRIPS as Function<Any, Completable>),
            null
        )

        // Touching DfcHolder initialises it first. The pipeline below then runs one DFC fetch per
        // observeState() emission through flatMapCompletable, so unlike the switchMap pipelines,
        // earlier fetches are not cancelled.
        DfcHolder
        RxHelpers.subscribeCompletableLoggingErrors(
            StateStreamProvider(LockState.LOCKED)
                .observeState()
                .flatMapCompletable(DfcFunction.FETCH_DFCS as Function<Any, Completable>),
            null
        )

        AppHolder.scope.launch { fetchMilestones() }
    }

    private fun syncAppSettings() {
        BikeSettingsManager.init()
    }
}
