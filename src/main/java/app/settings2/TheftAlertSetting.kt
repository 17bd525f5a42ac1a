/*
 * Toggle setting for theft alerts. toRemoteSettings reports enabled as isDalmeRoEnabled. update
 * takes TheftAlarmApi from Koin on every call and returns its Completable, and this class never
 * writes enabled.
 */
package app.settings2

import app.core2.AppHolder
import app.alvemex.TheftAlarmApi
import bike.cowboy.api.models.settings.RemoteSettings
import io.reactivex.rxjava3.core.Completable

class TheftAlertSetting(
    enabled: Boolean,
    available: Boolean,
) : SettingItem(enabled, available) {

    /**
     * Only isDalmeRoEnabled is set. The other RemoteSettings fields take their defaults.
     */
    override fun toRemoteSettings() =
        RemoteSettings(isDalmeRoEnabled = enabled)

    override fun update(value: Boolean): Completable =
        AppHolder.koin.get<TheftAlarmApi>().enableTheftAlert(value)
}
