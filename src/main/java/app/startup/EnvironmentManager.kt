/*
 * Keeps the selected API Environment both in memory and in a preferences DataStore.
 * environmentFlow maps the stored name to an Environment, restore copies its first value into
 * currentEnvironment, and setEnvironment logs the user out before switching and saving.
 */
package app.startup

import account.UserRepository
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.core2.AppHolder
import bike.cowboy.api.Environment
import bike.cowboy.common.prefs.EmptyEnumPreferenceException
import datastore.StoreEnvironmentEdit
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import environment.EnvironmentStore as EnvironmentStoreProvider

object EnvironmentManager {
    /**
     * Stays PRODUCTION, whatever defaultEnvironment is, until restore or setEnvironment runs.
     */
    var currentEnvironment = Environment.PRODUCTION
        private set

    // The environment flagged as default, else the first one declared
    private val defaultEnvironment: Environment = Environment
        .values()
        .firstOrNull { it.isDefault }
        ?: Environment.values().firstOrNull()
        ?: throw EmptyEnumPreferenceException("Environment")

    /**
     * A missing or unknown name falls back to defaultEnvironment: valueOf throws for a string that
     * names no constant, and runCatching with getOrNull turns that into null. A read IOException
     * yields empty preferences, while other errors still reach the collector.
     */
    val environmentFlow = EnvironmentStoreProvider
        .dataStore()
        .data
        .catch {
            when (it) {
                is IOException -> emit(emptyPreferences())
                else -> throw it
            }
        }
        .map { preferences ->
            preferences[stringPreferencesKey(defaultEnvironment.key)]
                ?.let { runCatching { Environment.valueOf(it) } }
                ?.getOrNull()
                ?: defaultEnvironment
        }

    init {
        AppHolder.scope.launch {
            environmentFlow.collect {  }
        }
    }

    /** Loads the stored environment, so values read after this use it. */
    suspend fun restore() {
        currentEnvironment = environmentFlow.first()
    }

    suspend fun setEnvironment (environment: Environment) {
        // onErrorComplete lets the switch go ahead even when logout fails, and await suspends
        // until logout has finished.
        UserRepository
            .logout()
            .onErrorComplete()
            .await()

        currentEnvironment = environment

        EnvironmentStoreProvider.dataStore().edit(StoreEnvironmentEdit(environment))
    }
}
