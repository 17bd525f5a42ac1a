package device.address

import app.modbus.DeviceType

/** Builds a register address on a slave given by its Modbus id. */
object RegisterAddresses {
    /**
     * The address type names the device, as UartController.deviceTypeOf reads it back. An id that
     * is no DeviceType throws IllegalArgumentException.
     */
    fun of(slaveId: Byte, address: UShort): RegisterAddress = when (slaveId) {
        DeviceType.PCB.id -> PcbCustomAddress(address)
        DeviceType.SMART_BMS_V2.id -> SbmsCustomV2Address(address)
        DeviceType.ASI.id -> AsiCustomAddress(address)
        DeviceType.COCKPIT.id -> CockpitCustomAddress(address)
        else -> throw IllegalArgumentException("No slave with id $slaveId")
    }
}
