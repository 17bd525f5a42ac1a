/*
 * Binds the manual_unlock setting. It reads manualUnlock, sends it through
 * ManualUnlockTimerSetting, and puts it into the request as manualUnlockTimerInSecs.
 */
package app.settings

import app.settings.toggle.ManualUnlockTimerSetting
import bike.cowboy.api.models.settings.RemoteSettings
import bike.cowboy.business.models.Settings
import io.reactivex.rxjava3.core.Completable

object ManualUnlockSetting : SettingSync() {
    override fun name(): String = "manual_unlock"

    override fun valueSelector(): (Settings) -> Any? = SettingValueSelector.MANUAL_UNLOCK

    override fun update(value: Any?, shouldSync: Boolean): Completable {
        // The value must be a Number, and toInt truncates fractions.
        val timer = (value as Number).toInt()
        return ManualUnlockTimerSetting(timer, shouldSync).send()
    }

    override fun createRequest(pendingSettings: Settings): RemoteSettings =
        RemoteSettings(manualUnlockTimerInSecs = pendingSettings.manualUnlock)
}
