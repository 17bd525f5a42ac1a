/*
 * Coroutine block that stores the given flag under the show-map-on-unlock preference and emits
 * nothing to its live-data scope.
 */
package app.map.controls

import androidx.lifecycle.LiveDataScope
import app.bootstrap.PreferenceKeys
import storage.AppDataStore
import datastore.setPreference

class SettingsFlowCollector(val enabled: Boolean) : suspend (LiveDataScope<*>) -> Unit {
  override suspend fun invoke(emitter: LiveDataScope<*>) {
    AppDataStore.dataStore().setPreference(
      PreferenceKeys.showMapOnUnlock,
      enabled,
    )
  }
}
