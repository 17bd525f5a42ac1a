/*
 * Toggle setting for auto-unlock. toRemoteSettings reports the current enabled flag. update
 * fetches AutoUnlockApi from Koin on every call and returns its toggle Completable, and this class
 * itself never changes enabled.
 */
package app.settings2

import app.autounlock3.AutoUnlockApi
import app.core2.AppHolder
import bike.cowboy.api.models.settings.RemoteSettings
import io.reactivex.rxjava3.core.Completable

class AutoUnlockSetting(
    enabled: Boolean,
    available: Boolean,
) : SettingItem(enabled, available) {

    /**
     * Only isAutoUnlockEnabled is set. The other RemoteSettings fields take their defaults.
     */
    override fun toRemoteSettings() =
        RemoteSettings(isAutoUnlockEnabled = enabled)

    override fun update(value: Boolean): Completable =
        AppHolder.koin.get<AutoUnlockApi>().toggleAutoUnlock(value)
}
