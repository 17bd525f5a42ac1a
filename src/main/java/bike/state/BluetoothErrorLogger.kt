/*
 * Logs a Bluetooth exception under the Bluetooth tag and does nothing else.
 */
package bike.state

import logging.Logger2

object BluetoothErrorLogger : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        Logger2.log("🔶 Error $exception", "Bluetooth")
    }

}
