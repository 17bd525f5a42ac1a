/*
 * Holds app-wide night mode state: the stored theme preference flow (default "auto"), the power
 * manager, a receiver, and a processor for applied modes. setNightMode turns a preference string
 * into an AppCompat mode, applies it, stores the string and publishes the mode.
 */
package app.nightmode

import android.content.Context
import android.content.res.Configuration
import android.os.PowerManager
import androidx.appcompat.app.AppCompatDelegate
import app.bootstrap.PreferenceKeys.theme
import app.core2.AppHolder
import datastore.preferenceFlow
import datastore.setPreference
import io.reactivex.rxjava3.processors.PublishProcessor
import storage.AppDataStore as AppPreferences

object NightModeManager {
    /**
     * A PublishProcessor keeps no value, so only subscribers present at onNext see a mode.
     */
    val modeProcessor = PublishProcessor.create<Int>()
    val powerManager =
        AppHolder.context.getSystemService("power") as PowerManager
    val nightModeStore = AppPreferences.dataStore().preferenceFlow(theme, "auto")
    val powerSaveReceiver = PowerSaveReceiver()

    /**
     * Reads the night bits of the given context's current configuration, whatever preference is
     * stored.
     */
    fun isNightModeOn(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    suspend fun setNightMode(mode: String) {
        // While power save mode is on, "auto" forces the dark theme
        if ("auto" == mode && powerManager.isPowerSaveMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            modeProcessor.onNext(AppCompatDelegate.MODE_NIGHT_YES)
            // Stores "auto" rather than the forced mode, so leaving power save can return to
            // following the system.
            AppPreferences.dataStore().setPreference(theme, "auto")
            return
        }
        // For example, "never" gives MODE_NIGHT_NO; "auto" outside power save, or any unknown
        // string, gives MODE_NIGHT_FOLLOW_SYSTEM.
        val nightMode: Int = when (mode) {
            "always" -> AppCompatDelegate.MODE_NIGHT_YES
            "never" -> AppCompatDelegate.MODE_NIGHT_NO
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        // When the mode already matches, nothing is stored or published. Leaving power save with
        // "auto" changes YES to FOLLOW_SYSTEM here.
        if (nightMode != AppCompatDelegate.getDefaultNightMode()) {
            AppPreferences.dataStore().setPreference(theme, mode)
            AppCompatDelegate.setDefaultNightMode(nightMode)
            modeProcessor.onNext(nightMode)
        }
    }
}
