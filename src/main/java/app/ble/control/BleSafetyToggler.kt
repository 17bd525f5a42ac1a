/*
 * Turns an update state on or off over BLE. When turning it off, it then runs a BackgroundTask
 * built on the speed-limit service cast to UartController. execute picks the path from stateFlag.
 * toggleUpdates writes one byte to characteristic uuidA001 under uuidA000, then waits for the
 * state read back from uuidA001 to match. Both dependencies come lazily from the Koin root scope,
 * so construction needs a started global context but resolves nothing yet.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.ble.control

import org.koin.core.context.GlobalContext
import app.ble.BleClient
import app.companion.control.CompanionTransform
import si.ConfigHolder
import app.di3.DataSource
import app.tasks.BackgroundTask
import app.uart.BleUuids
import app.uart.SpeedLimitSource
import app.uart.UartController
import bike.state.ConnectionStateStream as BikeClientProvider
import bike.state.BikeRxFunctions
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

class BleSafetyToggler(
    val stateFlag: Boolean
) : DataSource<Completable> {
    // both resolved lazily from the root scope of the dependency container
    val serviceLazy: Lazy<SpeedLimitSource>
    val clientLazy: Lazy<BleClient>

    init {
        val serviceScope = GlobalContext.get().scopeRegistry.rootScope
        serviceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            serviceScope.get<SpeedLimitSource>()
        }
        val clientScope = GlobalContext.get().scopeRegistry.rootScope
        clientLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            clientScope.get<BleClient>()
        }
    }

    override fun execute(): Completable {
        val enableMode = stateFlag
        val toggleFlow = if (enableMode) {
            toggleUpdates(true)
        } else {
            val disableFlow = toggleUpdates(false)
            // The callable runs only after the disable write and its confirmed read-back complete;
            // an error in either skips it.
            disableFlow.andThen(
                Completable.fromCallable(
                    BackgroundTask(
                        serviceLazy.value as UartController,
                        3
                    )
                )
            )
        }
        return toggleFlow
    }

    /**
     * One-byte payload: 5 when state is true and 0 otherwise.
     */
    fun writeCommand(state: Boolean): Completable = clientLazy.value.writeCharacteristic(
        BleUuids.uuidA000,
        BleUuids.uuidA001,
        byteArrayOf(if (state) 5.toByte() else 0.toByte())
    )

    fun toggleUpdates(state: Boolean): Completable {
        val writeTask = writeCommand(state)
            .doOnSubscribe(UpdateStateLogger(state))
            .retry(1L)

        val bleClient = BikeClientProvider().bleClient
        // distinctUntilChanged drops repeated readings, so the filter sees only changes of state.
        val updateStates = bleClient
            .observeCharacteristic(BleUuids.uuidA001)
            .map(BikeRxFunctions.MAP_LOCK_STATE)
            .distinctUntilChanged()

        // waits until the bike reports the requested state, at most 10 seconds
        val observeTask = updateStates
            .filter(CompanionTransform(state, 2))
            .firstElement()
            .ignoreElement()
            .timeout(10L, TimeUnit.SECONDS)
            .onErrorResumeNext(ConfigHolder(this, 16) as Function<Throwable, CompletableSource>)

        // Observing the characteristic starts only once the write has completed.
        return writeTask.andThen(observeTask)
    }
}
