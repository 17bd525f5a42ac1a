package bike.cowboy.bikeconnect.exceptions

import app.ble.BluetoothUuid

/**
 * An [Exception] that is thrown whenever the bike is not connected while accessing a characteristic.
 */
class BikeNotConnectedException(val characteristicUuid: BluetoothUuid?) : Exception() {

    /**
     * Yields only the UUID, or "null" when none was given.
     */
    override fun toString(): String {
        return characteristicUuid.toString()
    }
}
