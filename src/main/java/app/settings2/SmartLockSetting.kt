/*
 * Toggle setting for smart lock. toRemoteSettings reports enabled as isSmartLockEnabled. update
 * fetches SmartLockApi from Koin on every call and returns its Completable, and this class never
 * writes enabled.
 */
package app.settings2

import app.core2.AppHolder
import app.smartlock.SmartLockApi
import bike.cowboy.api.models.settings.RemoteSettings
import io.reactivex.rxjava3.core.Completable

class SmartLockSetting(
    enabled: Boolean,
    available: Boolean,
) : SettingItem(enabled, available) {

    /**
     * Only isSmartLockEnabled is set. The other RemoteSettings fields take their defaults.
     */
    override fun toRemoteSettings() =
        RemoteSettings(isSmartLockEnabled = enabled)

    override fun update(value: Boolean): Completable =
        AppHolder.koin.get<SmartLockApi>().toggleSmartLock(value)
}
