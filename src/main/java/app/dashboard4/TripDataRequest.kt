package app.dashboard4

import app.ble.BleClient
import app.core2.AppHolder

/**
 * A request for the bike's trip data from the given byte offset, written through the app's
 * BleClient.
 */
class TripDataRequest(val offset: Int = 0) {
    val bleClient: BleClient by lazy { AppHolder.koin.get() }
}
