package device.address

/**
 * The main board's registers that the app reads and writes, each named with its address.
 */
enum class DeviceCommandType(override val address: UShort) : PcbAddress {
    CONFIG_AUTO_TURN_ON_LIGHTS_1(1u),
    VEHICLE_MAXIMUM_SPEED_4(4u),
    BRAKE_LIGHT_SENSITIVITY_7(7u),
    API_ENVIRONMENT_16(16u),
    CRASH_DETECTION_17(17u),
    THEFT_ALERT_19(19u),
    AUTO_UNLOCK_20(20u),
    MANUAL_UNLOCK_27(27u),
    STATE_TRIP_ID_HIGH_32(32u),
    STATE_TRIP_ID_LOW_33(33u),
    AUTO_UNLOCK_TIMER_56(56u),
    SMART_LOCK_57(57u),
    PASSKEY_HIGH_64(64u),
    PASSKEY_LOW_65(65u),
    PASSWORD_0_80(80u),
    PASSWORD_1_81(81u),
    PASSWORD_2_82(82u),
    PASSWORD_3_83(83u),
    PASSWORD_4_84(84u),
    PASSWORD_5_85(85u),
    PASSWORD_6_86(86u)
}
