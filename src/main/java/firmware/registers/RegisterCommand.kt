/*
 * Turns a register request into a UART Single. createSingle receives a UartService and builds a
 * send or a write from the fields of the stored source. Read sources create their command once at
 * construction, while RawRegisterWrite creates a new one for every execute().
 */
package firmware.registers

import app.commands.UartCommands
import app.di3.BaseService
import app.di3.DataSource
import app.readback.FlatMapFallback
import device.address.RegisterAddress
import app.uart.UartController
import app.uart.SpeedLimitSource as UartService
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

// kind selects the source: 0 int register read, 1 boolean register read, 2 raw register write
class RegisterCommand : BaseService {
    val kind: Int
    val source: DataSource<*>

    /**
     * kind must match the source type; a mismatch shows up only as a ClassCastException when
     * createSingle casts the source.
     */
    constructor(returnType: KClass<*>, source: DataSource<*>, kind: Int) : super(returnType) {
        this.kind = kind
        this.source = source
    }

    constructor(raw: RawRegisterWrite, returnType: KClass<*>) : super(returnType) {
        kind = 2
        source = raw
    }

    override fun createSingle(uartService: UartService): Single<*> {
        return when (kind) {
            0 -> {
                val d = source as IntRegisterRead
                val address: RegisterAddress = d.registerAddress
                // Kinds 0 and 1 require the service to be a UartController.
                val q: UartController = uartService as UartController
                // With useMapping, the reply is flat-mapped through FlatMapFallback with the same
                // address, count, flagA and mode plus false; without it, the send result is
                // returned directly.
                val single: Single<*> = if (!d.useMapping) {
                    q.send(address, d.count, d.flagA, d.mode, true, false)
                } else {
                    q.send(address, d.count, d.flagA, d.mode, true, false)
                        .flatMap(FlatMapFallback(q, address, d.count, d.flagA, d.mode, false))
                }
                single
            }
            1 -> {
                val d = source as BooleanRegisterRead
                val address: RegisterAddress = d.registerAddress
                val q: UartController = uartService as UartController
                val single: Single<*> = if (!d.flagC) {
                    // Kind 1 always sends a count of 1 and passes the read's count where kind 0
                    // passes mode; flagC decides whether FlatMapFallback is chained, with flagD as
                    // its last argument.
                    q.send(address, 1, d.flagA, d.count, d.flagB, d.flagD)
                } else {
                    q.send(address, 1, d.flagA, d.count, d.flagB, d.flagD)
                        .flatMap(FlatMapFallback(q, address, 1, d.flagA, d.count, d.flagD))
                }
                single
            }
            else -> {
                val d = source as RawRegisterWrite
                // Kind 2 skips the UartController cast and writes the raw bytes with the stored
                // length through UartCommands.writeRegister.
                UartCommands.writeRegister(
                    uartService,
                    d.registerAddress,
                    d.data,
                    true,
                    d.length
                )
            }
        }
    }
}
