package app.setup

import android.bluetooth.BluetoothDevice
import logging.Logger2
import no.nordicsemi.android.ble.callback.ConnectionParametersUpdatedCallback

/**
 * Logs the connection parameters each time the bike's connection is set up or updated.
 */
class ConnectionSetup(private val kind: Int) : ConnectionParametersUpdatedCallback {
    override fun onConnectionUpdated(device: BluetoothDevice, interval: Int, latency: Int, timeout: Int) {
        Logger2.log("Connection parameters: interval=$interval, latency=$latency, timeout=$timeout", "Bluetooth")
    }
}
