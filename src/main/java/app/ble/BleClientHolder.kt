/*
 * Gives subclasses a BleClient, taken from Koin when none is passed in.
 */
package app.ble

import app.core2.AppHolder

abstract class BleClientHolder @JvmOverloads constructor(
    val bleClient: BleClient = AppHolder.koin.get()
)
