/*
 * Keeps the latest smart-companion state in stateEvents and refreshes it when trip selection or
 * trip updates emit. Each such emission is switched to a Completable that pushes Unit into events.
 * Events are throttled, and each one that passes starts a FlowMapper load whose result is
 * forwarded to stateEvents. The pipelines are wired in init, so they start the first time the
 * object is touched.
 */
package app.events

import bike.cowboy.app.R
import app.tasks.BackgroundTask
import app.core2.AppHolder
import app.di.CompositeApi
import app.handlers.TripStats
import app.mellebex.SmartCompanion
import app.trips3.CombinedTripUpdates
import bike.state.BikeStateRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import datastore.ErrorLogger
import datastore.NextHandler
import java.util.concurrent.TimeUnit

object EventHub {
    /**
     * A BehaviorProcessor, so late subscribers get the most recent state at once.
     */
    val stateEvents = BehaviorProcessor.create<SmartCompanion>()
    val events = PublishProcessor.create<Unit>()

    val repository: Lazy<BikeStateRepository> =
        AppHolder.koin.inject<BikeStateRepository>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    val config: Lazy<CompositeApi> =
        AppHolder.koin.inject<CompositeApi>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    init {
        val completable = Observable.merge(
            TripStats.monitorTripSelection(),
            CombinedTripUpdates().get()
        ).switchMapCompletable(FlowMapper.FETCH_OBSERVER as Function<Any, Completable>)

        com.bumptech.glide.RxHelpers.subscribeCompletableLoggingErrors(completable, null)

        // throttleLatest lets through at most one signal per 10 seconds, keeping the latest;
        // switchMapSingle drops a load still running when a newer signal arrives.
        events.throttleLatest(10, TimeUnit.SECONDS)
            .switchMapSingle(FlowMapper.LOAD_TIMEOUT as Function<Any, Single<Any>>)
            .observeOn(Schedulers.io())
            .subscribe(NextHandler(null, 0), ErrorLogger.LOG_ERROR_1)
    }

    /**
     * Asks for the feed to be loaded again. The task runs once per subscription, not when this is
     * called.
     */
    fun createCompletable(): Completable {
        return Completable.fromCallable(BackgroundTask { events.onNext(Unit) })
    }
}
