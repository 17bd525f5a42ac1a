package device.address

/** A register given only by its number on one device, with no entry in the register tables. */
interface DeviceAddress : RegisterAddress
