/*
 * Ties the crash detection setting to the Toggles contract: update runs a CrashDetectionSetting
 * with the new value and force flag, and createRequest copies only the safety flag into the remote
 * request.
 */
package app.settings

import bike.cowboy.api.models.settings.RemoteSettings
import bike.cowboy.business.models.Settings
import bike.cowboy.business.settings.Toggles
import io.reactivex.rxjava3.core.Completable
import app.settings2.CrashDetectionSetting

object CrashDetectionToggle : Toggles() {
    /**
     * The value must be a non-null Boolean, or the cast throws before any work starts.
     */
    override fun update(value: Any?, force: Boolean): Completable = CrashDetectionSetting(value as Boolean, force).get()

    override fun name(): String = "crash_detection"

    override fun valueSelector() = SettingValueSelector.SAFETY_ENABLED

    override fun createRequest(pendingSettings: Settings): RemoteSettings =
        RemoteSettings(isSafetyEnabled = pendingSettings.isSafetyEnabled)
}
