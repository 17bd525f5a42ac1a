/*
 * Moves stored credentials from legacy storage into the proto Session. DataStore calls
 * shouldMigrate, then migrate, then cleanUp. Migration runs when any of the three legacy
 * preference strings exists. The new session takes its values from the legacy token store, and
 * cleanup deletes the three keys from the preferences file.
 */
package app.session

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataMigration
import bike.cowboy.protobuf.Session
import legacy.LegacyTokenStore

class SessionMigration(
    context: Context
) : DataMigration<Session> {

    val context: Context = context
    /**
     * Each value comes from SessionPrefsProvider by index and is computed at most once per
     * instance, so later reads do not see changes made after that.
     */
    val legacyPrefs by lazy(SessionPrefsProvider(this, 3))
    private val accessTokenPref by lazy(SessionPrefsProvider(this, 0))
    private val clientPref by lazy(SessionPrefsProvider(this, 1))
    private val uidPref by lazy(SessionPrefsProvider(this, 4))
    private val legacyStore by lazy(SessionPrefsProvider(this, 2))

    override suspend fun cleanUp() {
        (legacyPrefs as SharedPreferences).edit()
            .remove("api.access_token")
            .remove("api.client")
            .remove("api.uid")
            .apply()
    }

    override suspend fun migrate(currentData: Session): Session {
        return Session(
            accessToken = (legacyStore as LegacyTokenStore).get("api.access_token"),
            client = (legacyStore as LegacyTokenStore).get("api.client"),
            uid = (legacyStore as LegacyTokenStore).get("api.uid"),
        )
    }

    override suspend fun shouldMigrate(currentData: Session): Boolean {
        return accessTokenPref != null ||
                clientPref != null ||
                uidPref != null
    }
}
