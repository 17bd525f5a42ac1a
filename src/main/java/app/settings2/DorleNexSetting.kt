package app.settings2

import app.core2.AppHolder
import app.dorlenex.MaxSpeedApi
import bike.cowboy.api.models.settings.RemoteSettings
import bike.cowboy.corebusiness.battery.DorleNex
import io.reactivex.rxjava3.core.Completable

class DorleNexSetting(
    private val isUsRegion: Boolean,
    enabled: Boolean,
    available: Boolean,
) : SettingItem(enabled, available) {

    /**
     * Region picks US or EU, and enabled picks adaptive over static. The raw mode value is sent.
     */
    override fun toRemoteSettings(): RemoteSettings {
        val mode = when {
            enabled && isUsRegion -> DorleNex.ADAPTIVE_US
            !enabled && isUsRegion -> DorleNex.STATIC_US
            enabled && !isUsRegion -> DorleNex.ADAPTIVE_EU
            else -> DorleNex.STATIC_EU
        }.mode

        return RemoteSettings(defaultDorleNex = mode)
    }

    /**
     * Keep this value-to-mode table in step with toRemoteSettings. intValue() of the chosen mode
     * is sent.
     */
    override fun update(value: Boolean): Completable {
        val mode = when {
            value && isUsRegion -> DorleNex.ADAPTIVE_US
            !value && isUsRegion -> DorleNex.STATIC_US
            value && !isUsRegion -> DorleNex.ADAPTIVE_EU
            else -> DorleNex.STATIC_EU
        }

        return AppHolder.koin.get<MaxSpeedApi>().updateDefaultDorleNex(mode.intValue())
    }
}
