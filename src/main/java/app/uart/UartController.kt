/*
 * Turns register reads and writes into ModbusRequest objects and hands them to its UartManager,
 * which queues them and returns a Single with the reply. Each request's device type comes from the
 * subclass of its address. On creation the controller also starts passing BLE connection state
 * changes to a handler.
 */
package app.uart

import app.ble.BleClient
import app.callbacks.ConnectionStateHandler
import app.core2.AppHolder
import app.modbus.DeviceType
import app.modbus.ModbusCodes.FunctionCode
import app.modbus.ModbusRequest
import app.modbus.WriteFunction
import device.address.AsiAddress
import device.address.CockpitAddress
import device.address.PcbAddress
import device.address.RegisterAddress
import device.address.SbmsCustomV2Address
import io.reactivex.rxjava3.core.Single

class UartController(
    bleClient: BleClient = AppHolder.koin.get()
) : SpeedLimitSource {
    val manager = UartManager(AppHolder.context, bleClient)

    init {
        // distinctUntilChanged drops repeats, so the handler sees a state only when it differs
        // from the previous one.
        val connectionStates = bleClient.observeState().distinctUntilChanged()
        com.bumptech.glide.RxHelpers.subscribeLoggingErrors(connectionStates, ConnectionStateHandler(this, 23))
    }

    companion object {
        /**
         * Any address type other than the four listed throws IllegalStateException, and send and
         * write raise it while building the request, before any Single exists.
         */
        fun deviceTypeOf(registerAddress: RegisterAddress): DeviceType = when (registerAddress) {
            is PcbAddress -> DeviceType.PCB
            is SbmsCustomV2Address -> DeviceType.SMART_BMS_V2
            is AsiAddress -> DeviceType.ASI
            is CockpitAddress -> DeviceType.COCKPIT
            else -> throw IllegalStateException()
        }
    }

    override fun send(
        registerAddress: RegisterAddress,
        value: Int,
        simpleResult: Boolean,
        priority: Int,
        verbose: Boolean,
        unscaled: Boolean
    ): Single<*> {
        // Every send is built as a register read, with value passed to ReadFunction.
        val request = ModbusRequest(FunctionCode.ReadFunction(value), deviceTypeOf(registerAddress), registerAddress, null, simpleResult, priority, verbose, unscaled)

        // The Single emits the ReadResult routed back for this request, and that result may be a
        // Failure value rather than an error.
        return manager.awaitResponse(request)
    }

    /**
     * Writes data to the register; the reply comes back like a read's. The register count follows
     * from the data, and length goes in the request's priority slot.
     */
    fun write(registerAddress: RegisterAddress, data: ByteArray, verbose: Boolean, length: Int): Single<*> {
        // simpleResult and unscaled are always false here, so a queue resync drops a write only
        // when its length is 0.
        val request = ModbusRequest(WriteFunction, deviceTypeOf(registerAddress), registerAddress, data, false, length, verbose, false)

        return manager.awaitResponse(request)
    }
}
