/*
 * Gives ConnectionCallbacks the BikeBleClient whose connectToDevice it calls to reconnect.
 */
package app.ble.gatt

class ClientRef(val bleClient: BikeBleClient)
