package environment

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.core.AppContext
import java.io.File

/**
 * The preferences store that keeps the selected backend environment, in the file "environment".
 * DataStore allows one instance per file, so this is the only place that opens it.
 */
object EnvironmentStore {
    val environmentKey = stringPreferencesKey("environment")

    private val store: DataStore<Preferences> by lazy {
        PreferenceDataStoreFactory.create {
            File(AppContext.context().filesDir, "datastore/environment.preferences_pb")
        }
    }

    fun dataStore(): DataStore<Preferences> = store
}
