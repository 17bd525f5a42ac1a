/*
 * Pairs a service UUID with a characteristic UUID, compared by value.
 */
package app.ble

data class NotificationSubscription(
    val serviceUuid: BluetoothUuid,
    val characteristicUuid: BluetoothUuid
)
