/*
 * Binds the auto_lock setting. It reads autoLockTimer from Settings, sends a new value to the bike
 * through AutoSleepTimerSetting, and builds a request holding only the auto-lock timer.
 */
package app.settings

import app.settings.toggle.AutoSleepTimerSetting
import bike.cowboy.api.models.settings.RemoteSettings
import bike.cowboy.business.models.Settings
import io.reactivex.rxjava3.core.Completable

object AutoLockSetting : SettingSync() {
    override fun name(): String = "auto_lock"

    override fun valueSelector(): (Settings) -> Any? = SettingValueSelector.AUTO_LOCK_TIMER

    override fun update(value: Any?, shouldSync: Boolean): Completable {
        // The value must be a Number. toInt truncates fractions, and null or any other type
        // throws.
        val timer = (value as Number).toInt()
        return AutoSleepTimerSetting(timer, shouldSync).send()
    }

    override fun createRequest(pendingSettings: Settings): RemoteSettings =
        RemoteSettings(autoLockTimer = pendingSettings.autoLockTimer)
}
