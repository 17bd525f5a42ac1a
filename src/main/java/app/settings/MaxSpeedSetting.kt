/*
 * Binds the max_speed setting. It reads speedLimit, sends a value through the toggle class of the
 * same name, and builds a request holding only speedLimit.
 */
package app.settings

import bike.cowboy.api.models.settings.RemoteSettings
import bike.cowboy.business.models.Settings
import io.reactivex.rxjava3.core.Completable

object MaxSpeedSetting : SettingSync() {
    override fun name(): String = "max_speed"

    override fun valueSelector(): (Settings) -> Any? = SettingValueSelector.SPEED_LIMIT

    override fun update(value: Any?, shouldSync: Boolean): Completable {
        val speed = (value as Number).toInt()
        // Written fully qualified because the toggle class shares this object's name.
        return app.settings.toggle.MaxSpeedSetting(speed, shouldSync).send()
    }

    override fun createRequest(pendingSettings: Settings): RemoteSettings =
        RemoteSettings(speedLimit = pendingSettings.speedLimit)
}
