/*
 * Ties the auto-unlock setting to the Toggles contract: update runs an AutoUnlockSetting with the
 * new value and force flag, and createRequest copies just that flag into the remote request.
 */
package app.settings

import bike.cowboy.api.models.settings.RemoteSettings
import bike.cowboy.business.models.Settings
import bike.cowboy.business.settings.Toggles
import io.reactivex.rxjava3.core.Completable
import app.settings2.AutoUnlockSetting

object AutoUnlockToggle : Toggles() {
    /**
     * The value must be a non-null Boolean, or the cast throws before any work starts.
     */
    override fun update(value: Any?, force: Boolean): Completable = AutoUnlockSetting(value as Boolean, force).get()

    override fun name(): String = "auto_unlock"

    override fun valueSelector() = SettingValueSelector.AUTO_UNLOCK_ENABLED

    override fun createRequest(pendingSettings: Settings): RemoteSettings =
        RemoteSettings(isAutoUnlockEnabled = pendingSettings.isAutoUnlockEnabled)
}
