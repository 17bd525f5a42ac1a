/*
 * Binds the brake_light_sensitivity setting. It reads branoVelSensitivity, sends a value through
 * BrakeLightSensitivitySetting, and puts that same field into the request as
 * brakeLightSensitivity.
 */
package app.settings

import app.settings.toggle.BrakeLightSensitivitySetting
import bike.cowboy.api.models.settings.RemoteSettings
import bike.cowboy.business.models.Settings
import io.reactivex.rxjava3.core.Completable

object BrakeLightSetting : SettingSync() {
    override fun name(): String = "brake_light_sensitivity"

    override fun valueSelector(): (Settings) -> Any? = SettingValueSelector.BRAKE_LIGHT_SENSITIVITY

    override fun update(value: Any?, shouldSync: Boolean): Completable {
        // The value must be a Number, and toInt truncates fractions. Null throws.
        val sensitivity = (value as Number).toInt()
        return BrakeLightSensitivitySetting(sensitivity, shouldSync).send()
    }

    override fun createRequest(pendingSettings: Settings): RemoteSettings =
        RemoteSettings(brakeLightSensitivity = pendingSettings.branoVelSensitivity)
}
