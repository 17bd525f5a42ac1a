package app.startup

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey

/** Startup values kept in DataStore; they are copied over from the legacy preferences. */
object StartupKeys {
    @JvmField
    val versionKey: Preferences.Key<Boolean> = booleanPreferencesKey("startup_version_seen")

    @JvmField
    val countKey: Preferences.Key<Int> = intPreferencesKey("startup_count")

    /** The offset of the last trip data sent, so the next sync resumes after it. */
    @JvmField
    val tripDataOffsetKey: Preferences.Key<Int> = intPreferencesKey("trip_data_offset")
}
