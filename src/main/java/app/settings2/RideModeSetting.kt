/*
 * Maps a boolean toggle onto one of four ride modes. The toggle picks adaptive or static, and
 * isUsRegion picks US or EU. toRemoteSettings sends the current mode's value as defaultRideMode,
 * while update sends the requested mode's intValue to MaxSpeedApi.
 */
package app.settings2

import app.core2.AppHolder
import app.dorlenex.MaxSpeedApi
import bike.cowboy.api.models.settings.RemoteSettings
import bike.cowboy.corebusiness.battery.RideMode
import io.reactivex.rxjava3.core.Completable

class RideModeSetting(
    private val isUsRegion: Boolean,
    enabled: Boolean,
    available: Boolean,
) : SettingItem(enabled, available) {

    override fun toRemoteSettings(): RemoteSettings {
        val mode = when {
            enabled && isUsRegion -> RideMode.ADAPTIVE_US
            !enabled && isUsRegion -> RideMode.STATIC_US
            enabled && !isUsRegion -> RideMode.ADAPTIVE_EU
            else -> RideMode.STATIC_EU
        }.mode

        return RemoteSettings(defaultRideMode = mode)
    }

    override fun update(value: Boolean): Completable {
        // For example, value false with isUsRegion true falls to STATIC_US, and value false
        // outside the US reaches the else branch, STATIC_EU.
        val mode = when {
            value && isUsRegion -> RideMode.ADAPTIVE_US
            !value && isUsRegion -> RideMode.STATIC_US
            value && !isUsRegion -> RideMode.ADAPTIVE_EU
            else -> RideMode.STATIC_EU
        }

        return AppHolder.koin.get<MaxSpeedApi>().updateDefaultRideMode(mode.intValue())
    }
}
