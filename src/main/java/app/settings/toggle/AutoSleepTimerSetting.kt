/*
 * Auto-sleep timer setting. createCompletable sends the given request through an AutoSleepApi
 * fetched from Koin on each call and keeps only completion or error. createRequest builds the
 * remote settings from the constructor value.
 */
package app.settings.toggle

import bike.cowboy.api.models.settings.RemoteSettings
import app.core2.AppHolder
import io.reactivex.rxjava3.core.Completable
import app.sleeptimer.AutoSleepApi

class AutoSleepTimerSetting(
        private val value: Int,
        shouldResolveFw: Boolean
) : IndexedToggle(
        value,
        shouldResolveFw
) {
    override fun createCompletable(request: Int): Completable {
        return AppHolder.koin.get<AutoSleepApi>()
                .updateAutoSleepTimer(request)
                .ignoreElement()
    }

    /**
     * This is sent remotely as autoLockTimer.
     */
    override fun createRequest(): RemoteSettings {
        return RemoteSettings(autoLockTimer = value)
    }
}
