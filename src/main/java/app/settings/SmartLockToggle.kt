/*
 * Ties the smart lock setting to the Toggles contract: update runs a SmartLockSetting with the new
 * value and force flag, and createRequest copies only the smart lock flag into the remote request.
 */
package app.settings

import bike.cowboy.api.models.settings.RemoteSettings
import bike.cowboy.business.models.Settings
import bike.cowboy.business.settings.Toggles
import io.reactivex.rxjava3.core.Completable
import app.settings2.SmartLockSetting

object SmartLockToggle : Toggles() {
    /**
     * The value must be a non-null Boolean, or the cast throws before any work starts.
     */
    override fun update(value: Any?, force: Boolean): Completable = SmartLockSetting(value as Boolean, force).get()

    override fun name(): String = "smart_lock"

    override fun valueSelector() = SettingValueSelector.SMART_LOCK_ENABLED

    override fun createRequest(pendingSettings: Settings): RemoteSettings =
        RemoteSettings(isSmartLockEnabled = pendingSettings.isSmartLockEnabled)
}
