/*
 * Sets a state through a register command: 13 when stateFlag is true, 14 otherwise. The off path
 * then runs a BackgroundTask on the speed-limit service cast to UartController, only after the
 * command completes. The service is resolved from the Koin root scope on first use, so the on path
 * never resolves it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.ble.control

import org.koin.core.context.GlobalContext
import app.di3.DataSource
import app.tasks.BackgroundTask
import app.uart.SpeedLimitSource
import app.uart.UartController
import app.controller.ShortCommand as RegisterCommand
import io.reactivex.rxjava3.core.Completable

class SafetyStateSetter(
    val stateFlag: Boolean
) : DataSource<Completable> {
    // resolved lazily from the root scope of the dependency container
    val serviceLazy: Lazy<SpeedLimitSource>

    init {
        val scope = GlobalContext.get().scopeRegistry.rootScope
        serviceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            scope.get<SpeedLimitSource>()
        }
    }

    override fun execute(): Completable {
        val registerWrite = if (stateFlag) {
            val commandOn = RegisterCommand(13.toUShort())
            // The command's reply value is discarded; only completion or error passes on.
            commandOn.execute().ignoreElement()
        } else {
            val commandOff = RegisterCommand(14.toUShort())
            val firstPart = commandOff.execute().ignoreElement()
            val suffix = Completable.fromCallable(
                BackgroundTask(
                    serviceLazy.value as UartController,
                    3
                )
            )
            firstPart.andThen(suffix)
        }
        return registerWrite
    }
}
