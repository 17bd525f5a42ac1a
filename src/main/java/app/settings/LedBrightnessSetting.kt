/*
 * Binds the led_brightness setting. It reads dimLevel, sends a value through the toggle class of
 * the same name, and builds a request holding only dimLevel.
 */
package app.settings

import bike.cowboy.api.models.settings.RemoteSettings
import bike.cowboy.business.models.Settings
import io.reactivex.rxjava3.core.Completable

object LedBrightnessSetting : SettingSync() {
    override fun name(): String = "led_brightness"

    override fun valueSelector(): (Settings) -> Any? = SettingValueSelector.DIM_LEVEL

    override fun update(value: Any?, shouldSync: Boolean): Completable {
        val brightness = (value as Number).toInt()
        // The toggle class shares this object's name, so it is written fully qualified.
        return app.settings.toggle.LedBrightnessSetting(brightness, shouldSync).send()
    }

    override fun createRequest(pendingSettings: Settings): RemoteSettings =
        RemoteSettings(dimLevel = pendingSettings.dimLevel)
}
