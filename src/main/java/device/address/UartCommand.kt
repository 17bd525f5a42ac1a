package device.address

/**
 * Registers of the motor controller (ASI) that are read over the UART as commands; each name ends
 * with its register number.
 */
enum class UartCommand(override val address: UShort) : AsiAddress {
    RATED_MOTOR_POWER_73(73u),
    SAVE_FLASH_511(511u),
}
