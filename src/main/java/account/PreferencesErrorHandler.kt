package account

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

internal class PreferencesErrorHandler(
    private val collector: FlowCollector<Preferences>,
    private val cause: Throwable,
) {

    // A read failure falls back to empty preferences; anything else is rethrown.
    suspend fun run() {
        if (cause is IOException) {
            // Emitting empty preferences lets readers fall back to their defaults instead of the
            // flow ending with an error.
            val prefs = emptyPreferences()
            collector.emit(prefs)
        } else {
            throw cause
        }
    }
}
