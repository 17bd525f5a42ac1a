package app.cyleren

import app.ble.BleClient
import app.core2.AppHolder

/**
 * A request for the bike's DFCs from the given offset, written through the app's BleClient.
 */
class DfcsRequest(val offset: Int) {
    val bleClient: BleClient by lazy { AppHolder.koin.get() }
}
