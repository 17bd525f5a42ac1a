package storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import app.core.AppContext
import java.io.File

/**
 * The app's general preferences store, in the file "app_preferences". DataStore allows one
 * instance per file, so this is the only place that opens it.
 */
object AppDataStore {
    private val store: DataStore<Preferences> by lazy {
        PreferenceDataStoreFactory.create {
            File(AppContext.context().filesDir, "datastore/app_preferences.preferences_pb")
        }
    }

    fun dataStore(): DataStore<Preferences> = store
}
