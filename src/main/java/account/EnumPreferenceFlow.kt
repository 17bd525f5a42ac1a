package account

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import bike.cowboy.api.Environment
import kotlinx.coroutines.flow.FlowCollector
import prefs.KeyedPreference

private class EnumPreferenceFlow(
    private val downstream: FlowCollector<Any?>,
    private val key: Enum<*>,
) : FlowCollector<Preferences> {

    // Emits the stored environment, or the default when none or an unknown name is stored.
    override suspend fun emit(value: Preferences) {
        // The cast throws ClassCastException if the key enum does not implement KeyedPreference.
        val prefKey = stringPreferencesKey((key as KeyedPreference).key)
        val stored = value[prefKey]
        // A missing value fails valueOf just like an unknown name, so both resolve to the key
        // itself.
        val resolved = runCatching { Environment.valueOf(stored.orEmpty()) }.getOrNull() ?: key
        downstream.emit(resolved)
    }
}
