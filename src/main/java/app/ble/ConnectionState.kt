package app.ble

/**
 * The state of the GATT connection to the bike, as the BLE client reports it.
 */
enum class ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
