/*
 * Builds the dashboard stream by polling eight bike readings on their own timers and merging the
 * latest of each into a DashboardData through DashboardCombiner mode 0, whose slot indices follow
 * the combineLatest list order. The mappers reach the queries through this provider's public
 * properties and wrap reads with toSafeObservable. Every source starts with a placeholder, so
 * combineLatest emits at once.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package dashboard.data

import org.koin.core.context.GlobalContext
import app.di3.DataSource
import app.dorlenex.RideModeQuery
import bike.cowboy.protobuf.DashboardData
import bike.state.BikeStateRepository
import device.address.DeviceCommandType
import firmware.registers.PairedRegisterRead
import rx.switchIfAny as switchMapObservables
import status.BooleanStatusQuery

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import java.util.concurrent.TimeUnit

class DashboardDataProvider(val stateOfChargeUseCase: DataSource<*>) : DataSource<Observable<*>> {
    val tripStateHolder: TripStateHolder = TripStateHolder()
    val connectionStateHolder: DashboardConnectionUseCase = DashboardConnectionUseCase()
    val assistanceStateSource: AssistanceStateSource = AssistanceStateSource()
    val tripStateSource: TripStateSource = TripStateSource()
    val statusQuery: BooleanStatusQuery = BooleanStatusQuery()
    val rideModeQuery: RideModeQuery = RideModeQuery()

    // Resolved from the Koin root scope on first access.
    val lazyService: Lazy<BikeStateRepository> = GlobalContext.get().scopeRegistry.rootScope.let { scope ->
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // The root scope is taken when the provider is built; only this lookup waits for first
            // access, and SYNCHRONIZED makes concurrent first reads resolve the repository once.
            scope.get<BikeStateRepository>(BikeStateRepository::class, null, null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun execute(): Observable<*> {
        // The paired read is retried up to three times; an error after that reaches combineLatest
        // and ends the combined stream.
        val tripId = PairedRegisterRead(
                DeviceCommandType.STATE_TRIP_ID_HIGH_32,
                DeviceCommandType.STATE_TRIP_ID_LOW_33, 3, true, false
            ).execute()
            .retry(3L)
            .toObservable()
            .startWithItem(0)

        // startWithItem(0L) triggers a read at once, then the interval adds one at 300 ms and
        // every 5 s after; DEFAULT_STATE stands until the first read returns.
        val battery = Observable.interval(300L, 5000L, TimeUnit.MILLISECONDS)
            .startWithItem(0L)
            .flatMap(DashboardSourceMapper(this, 0))
            .startWithItem(DEFAULT_STATE)

        val elapsed = Observable.interval(300L, TimeUnit.MILLISECONDS)
            .flatMap(DashboardStreamMapper(this, 2))
            .startWithItem(0)

        // One read 500 ms after subscription; the placeholder is 0L to match the Long cast
        // DashboardCombiner applies to slot 3.
        val heartRate = Single.timer(500L, TimeUnit.MILLISECONDS)
            .flatMapObservable(DashboardStreamMapper(this, 1))
            .startWithItem(0L)

        val timeSince = Observable.interval(500L, TimeUnit.MILLISECONDS)
            .flatMap(DashboardSourceMapper(this, 1))
            .startWithItem(0)

        val maxHr = Observable.interval(500L, TimeUnit.MILLISECONDS)
            .flatMap(DashboardStreamMapper(this, 0))
            .map(DashboardValueMapper.PERCENT)
            .startWithItem(0)

        // The false placeholder passes through ASSISTANCE_LEVEL, so the first level is DISABLED.
        val assistanceLevel = Observable.interval(300L, 5000L, TimeUnit.MILLISECONDS)
            .flatMap(DashboardSourceMapper(this, 2))
            .startWithItem(false)
            .map(DashboardValueMapper.ASSISTANCE_LEVEL)
            .distinctUntilChanged()

        // The initial true is added after distinctUntilChanged, so a first reading of true is
        // emitted again.
        val isActive = Observable.interval(300L, 5000L, TimeUnit.MILLISECONDS)
            .flatMap(DashboardCombiner(this, 1) as Function<Long, Observable<*>>)
            .distinctUntilChanged()
            .startWithItem(true)

        // A default DashboardData goes out before the first combination, and equal consecutive
        // results are dropped.
        val combined = Observable.combineLatest(
                listOf<Observable<*>>(tripId, battery, elapsed, heartRate, timeSince, maxHr, assistanceLevel, isActive),
                DashboardCombiner(this, 0))
            .startWithItem(DashboardData())
            .distinctUntilChanged()

        return combined.switchMapObservables(
            this.lazyService.value.observeDistinctStates().map(DashboardValueMapper.IS_ASSISTED)
        )
    }

    /**
     * retry(1L) resubscribes once; a second failure completes empty, so the polling flatMap skips
     * that tick and the interval keeps running.
     */
    fun toSafeObservable(single: Single<*>): Observable<*> {
        return single.toObservable().retry(1L).onErrorResumeWith(Observable.empty())
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
