/*
 * Polls the state of charge every three seconds, groups a fixed number of readings, and reduces
 * each group to whether any reading is non-zero. Only changes in that flag are emitted. The flag
 * goes to switchIfAny together with the app-foreground flag and the locked flag.
 */
package app.battery5

import app.di3.DataSource
import app.lifecycle2.AppStateHolder
import bike.state.BikeStateRepository
import io.reactivex.rxjava3.core.Observable
import org.koin.core.context.GlobalContext
import battery.StateOfChargeReader as ReadSocUseCase
import rx.switchIfAny
import java.util.concurrent.TimeUnit

class StateOfChargeSource(
    private val readSoCUseCase: ReadSocUseCase,
    private val interval: Int
) : DataSource<Observable<*>> {

    private val lazyUseCase: BikeStateRepository by GlobalContext.get().inject()

    override fun execute(): Observable<*> {

        // concatMapSingle runs the reads one at a time, in tick order. Example: with an interval
        // of 3, the ticks at 0 s, 3 s and 6 s fill the first buffer. The interval must be
        // positive, because buffer rejects counts below one.
        val socObservable = Observable.interval(0, 3, TimeUnit.SECONDS)
            .concatMapSingle { readSoCUseCase.source.execute() }
            .buffer(interval)
            .map(BatteryMappers.ANY_NON_ZERO)
            .distinctUntilChanged()

        return socObservable.switchIfAny(
            AppStateHolder.observeState()
                .map(BatteryMappers.IS_CONNECTED),
            lazyUseCase.observeDistinctStates()
                .map(BatteryMappers.IS_DEFAULT_STATE)
        )

    }

    /** Whether the battery is plugged in, as [execute] reports it. */
    @Suppress("UNCHECKED_CAST")
    fun observeStateOfCharge(): Observable<Boolean> = execute() as Observable<Boolean>
}
