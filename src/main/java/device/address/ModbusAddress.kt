package device.address

/** A register described in the app's Modbus register table, which gives its name. */
interface ModbusAddress : RegisterAddress
