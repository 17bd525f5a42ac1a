/*
 * Produces the values SessionMigration loads lazily, chosen by index. Indices 0 and 1 read the
 * access token and client strings, 2 creates the legacy token store, 3 opens the preferences file
 * in private mode, and any other index reads the uid string.
 */
package app.session

import android.content.SharedPreferences
import legacy.LegacyTokenStore

class SessionPrefsProvider(
    private val migration: SessionMigration,
    private val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            // The string reads go through legacyPrefs, so they open the preferences file first. An
            // absent key gives null, which is what shouldMigrate checks.
            0 -> {
                (migration.legacyPrefs as SharedPreferences).getString(
                    "api.access_token",
                    null
                )
            }

            1 -> {
                (migration.legacyPrefs as SharedPreferences).getString(
                    "api.client",
                    null
                )
            }

            2 -> {
                LegacyTokenStore(
                    migration.context
                )
            }

            3 -> {
                migration.context.getSharedPreferences(
                    "Hawk2",
                    0
                )
            }

            else -> {
                (migration.legacyPrefs as SharedPreferences).getString(
                    "api.uid",
                    null
                )
            }
        }
    }
}
