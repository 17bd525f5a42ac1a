package app.settings2

import app.core2.AppHolder
import app.alvemex.AlveMexApi
import bike.cowboy.api.models.settings.RemoteSettings
import io.reactivex.rxjava3.core.Completable

class DalmeRoSetting(
    enabled: Boolean,
    available: Boolean,
) : SettingItem(enabled, available) {

    /**
     * Only isDalmeRoEnabled is set. The other RemoteSettings fields take their defaults.
     */
    override fun toRemoteSettings() =
        RemoteSettings(isDalmeRoEnabled = enabled)

    /**
     * AlveMexApi is fetched from Koin on every call. This method does not change enabled.
     */
    override fun update(value: Boolean): Completable =
        AppHolder.koin.get<AlveMexApi>().enableDalmeRo(value)
}
