/*
 * Toggle setting for crash detection. toRemoteSettings maps enabled onto the safety flag. update
 * fetches CrashDetectionRepository from Koin on every call and returns its Completable, and this
 * class never changes enabled itself.
 */
package app.settings2

import app.core2.AppHolder
import app.crash.detection2.CrashDetectionRepository
import bike.cowboy.api.models.settings.RemoteSettings
import io.reactivex.rxjava3.core.Completable

class CrashDetectionSetting(
    enabled: Boolean,
    available: Boolean,
) : SettingItem(enabled, available) {

    /**
     * Only isSafetyEnabled is set. The other RemoteSettings fields take their defaults.
     */
    override fun toRemoteSettings() =
        RemoteSettings(isSafetyEnabled = enabled)

    override fun update(value: Boolean): Completable =
        AppHolder.koin.get<CrashDetectionRepository>().toggleCrashDetection(value)
}
