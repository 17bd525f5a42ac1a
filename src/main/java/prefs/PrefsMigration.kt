/*
 * Moves a fixed set of typed keys from a legacy shared preferences file into DataStore
 * Preferences. shouldMigrate checks whether any key is still there. migrate copies the present
 * keys over the current data, and cleanUp then removes them from the legacy file. The file and the
 * converter are created lazily on first use.
 */
package prefs

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import legacyprefs.StoredValueConverter

/**
 * Copies the listed keys from the Hawk2 shared preferences into DataStore. Values are converted to
 * type, and only Int, Boolean and String are accepted.
 */
class PrefsMigration<T : Any>(
    private val type: Class<T>,
    private val context: Context,
    private val keys: List<Preferences.Key<T>>
) : DataMigration<Preferences> {

    /**
     * Opened lazily and shared by all three overrides.
     */
    private val prefs by lazy { context.getSharedPreferences("Hawk2", Context.MODE_PRIVATE) }
    private val converter by lazy { StoredValueConverter(context) }

    override suspend fun cleanUp() {
        with(prefs.edit()) {
            // Removes every listed key, present or not; apply writes in the background.
            keys.map { it.name }.forEach { remove(it) }
            apply()
        }
    }

    override suspend fun migrate(currentData: Preferences): Preferences {
        // Starting from a mutable copy keeps any existing entries for keys outside the list.
        val output = currentData.toMutablePreferences()

        // Keys missing from the legacy file are skipped, so they keep whatever currentData held.
        val prefsToMigrate = keys.filter { prefs.contains(it.name) }.map {
            // The !! throws and fails the migration if the converter returns null for a key that
            // exists.
            val conversion = converter.convert(it.name)!!
            // The branch is chosen by the class passed in, not by T. For Int, "42" becomes 42 and
            // a non-number throws NumberFormatException. For Boolean, only "true" in any letter
            // case gives true.
            val correctType = when (type) {
                (Int::class.java) -> conversion.toInt()
                (Boolean::class.java) -> conversion.toBoolean()
                (String::class.java) -> conversion
                else -> error("Unknown Generic Type")
            }
            @Suppress("UNCHECKED_CAST")
            it to (correctType as T)
        }

        // putAll replaces existing entries for the same keys with the legacy values.
        output.putAll(*prefsToMigrate.toTypedArray())

        return output
    }

    /**
     * True when at least one listed key is still in the legacy file, so an empty key list never
     * migrates.
     */
    override suspend fun shouldMigrate(currentData: Preferences) =
        with(prefs) { keys.map { it.name }.any { contains(it) } }
}
