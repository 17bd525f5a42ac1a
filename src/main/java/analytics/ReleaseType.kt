package analytics

/**
 * The kind of failure a component update ends with, sent as the "type" property of the failure
 * event.
 */
enum class ReleaseType(val value: String) {
    NETWORK("network"),
    TIMEOUT_UPDATE_MODE("timeout_update_mode"),
    MODBUS("modbus"),
    BLUETOOTH("bluetooth"),
    OTHER("other"),
}
