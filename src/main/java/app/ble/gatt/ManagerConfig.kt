/*
 * Pairs a BleClient with a timeout in milliseconds and holds no behaviour.
 */
package app.ble.gatt

import app.ble.BleClient

internal class ManagerConfig(
    val bleClientManager: BleClient,
    val timeoutMs: Long
)
