/*
 * Holds the app-wide battery pipelines. On first access it starts the startup job and subscribes a
 * chain that re-reads the state of charge for each plugged-in value. Writes go through
 * updateBattery and reads through listenBatteryChanges, and both are backed by
 * BatteryDataRepository.
 */
package app.battery3

import app.core2.AppHolder
import app.di.RetryTransformer
import app.battery5.BatteryService
import app.events.EventHub
import account.UserRepository
import bike.cowboy.corebusiness.battery.Battery
import bike.cowboy.corebusiness.battery.BatteryDataRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.rx3.rxCompletable
import java.time.ZonedDateTime

object BatteryUpdater {
    val lazyBatteryService: Lazy<BatteryService> = AppHolder.koin.inject()
    @JvmField
    val pluggedInState: MutableStateFlow<Boolean> = MutableStateFlow(true)

    init {
        AppHolder.scope.launch { BatteryStartupJob().run(this) }
        // switchMapCompletable drops any read still running for an older flag value as soon as a
        // new value arrives.
        @Suppress("UNCHECKED_CAST")
        val completable = ChargeStateTrigger(pluggedInState.asObservable()).observe()
            .switchMapCompletable(BatteryRxFunctions.chargeStateMapper as Function<Boolean, Completable>)
        com.bumptech.glide.RxHelpers.subscribeCompletableLoggingErrors(completable, null)
    }

    /**
     * Steps run in order: the write (skipped for a null battery), then a user refresh, then an
     * event completable whose errors are swallowed. RetryTransformer wraps the whole chain.
     */
    fun updateBattery(battery: Battery?, time: ZonedDateTime): Completable {
        return rxCompletable { UpdateBatteryJob(battery, time).run() }
            .andThen(UserRepository.signalRefresh()).andThen(EventHub.createCompletable().onErrorComplete())
            .compose(RetryTransformer())
    }

    val instance: BatteryUpdater
        get() = this

    /** The main battery level of each stored battery change. */
    fun batteryLevel(): Flow<Int> = listenBatteryChanges().map { it.mainLevel }.distinctUntilChanged()

    fun listenBatteryChanges(): Flow<Battery> {
        val batteries = BatteryDataRepository.listen()
        // The flow builder lets the collector emit each converted value. distinctUntilChanged then
        // drops consecutive equal batteries, so rewriting identical data emits nothing.
        return flow { batteries.collect(BatteryMappingCollector(this)) }.distinctUntilChanged()
    }
}
