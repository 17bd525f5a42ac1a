package app.nightmode

import android.os.PowerManager
import androidx.appcompat.app.AppCompatDelegate
import app.bootstrap.theme
import app.core2.AppHolder
import app.prefs.AppPreferences
import datastore.preferenceFlow
import datastore.setPreference
import io.reactivex.rxjava3.processors.PublishProcessor

object NightModeManager {
    /**
     * PublishProcessor replays nothing, so late subscribers miss earlier modes.
     */
    val modeProcessor = PublishProcessor.create<Int>()
    /**
     * "power" is the Context.POWER_SERVICE name.
     */
    val powerManager =
        AppHolder.getContext().getSystemService("power") as PowerManager
    /**
     * Falls back to "auto" when nothing is stored.
     */
    val nightModeStore = preferenceFlow(AppPreferences.store(), theme, "auto")
    val powerSaveReceiver = PowerSaveReceiver()

    suspend fun setNightMode(mode: String) {
        // While power save mode is on, "auto" forces the dark theme
        if ("auto" == mode && powerManager.isPowerSaveMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            modeProcessor.onNext(AppCompatDelegate.MODE_NIGHT_YES)
            // Keeps "auto" stored, so the forced dark theme lasts only while power save is on.
            AppPreferences.store().setPreference(theme, "auto")
            return
        }
        val nightMode: Int = when (mode) {
            "always" -> AppCompatDelegate.MODE_NIGHT_YES
            "never" -> AppCompatDelegate.MODE_NIGHT_NO
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        // Unchanged modes are neither stored nor emitted. The power save branch above has no such
        // check and emits every time.
        if (nightMode != AppCompatDelegate.getDefaultNightMode()) {
            AppPreferences.store().setPreference(theme, mode)
            AppCompatDelegate.setDefaultNightMode(nightMode)
            modeProcessor.onNext(nightMode)
        }
    }
}
