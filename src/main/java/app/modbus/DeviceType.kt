package app.modbus

/**
 * The devices on the bike's Modbus link, each with the slave id that requests carry and replies
 * echo.
 */
enum class DeviceType(val id: Byte) {
    PCB(1),
    SMART_BMS_V2(2),
    ASI(3),
    COCKPIT(4)
}
