/*
 * Persists one plugged-in value under the pluggedInKey preference. run suspends until the data
 * store write returns.
 */
package app.battery3

import app.startup.RegisterAddress
import storage.AppDataStore as DataStoreHolder
import datastore.setPreference

internal class SavePluggedInStateJob(private val pluggedIn: Boolean) {
    suspend fun run() {
        DataStoreHolder.dataStore().setPreference(RegisterAddress.pluggedInKey, pluggedIn)
    }
}
