package app.dashboard4

import app.ble.BleClient
import app.core2.AppHolder

/**
 * A request that clears the bike's trip data buffer, written through the app's BleClient.
 */
class ClearBufferRequest {
    val bleClient: BleClient by lazy { AppHolder.koin.get() }
}
