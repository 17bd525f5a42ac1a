/*
 * Adds a Context extension property that opens a Preferences DataStore named "groupPrefs" through
 * the preferencesDataStore delegate, for storing group-related key-value settings.
 */
package app.profile3

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

object GroupPreferences {
    val Context.groupPrefs: DataStore<Preferences> by preferencesDataStore(
        name = "groupPrefs"
    )
}
