/*
 * Manual unlock timer setting. createCompletable returns ManualUnlockApi's Completable for the
 * request, and the API is fetched from Koin on every call.
 */
package app.settings.toggle

import bike.cowboy.api.models.settings.RemoteSettings
import app.core2.AppHolder
import io.reactivex.rxjava3.core.Completable
import timer.ManualUnlockApi

class ManualUnlockTimerSetting(
    private val value: Int,
    shouldResolveFw: Boolean
) : IndexedToggle(
    value,
    shouldResolveFw
) {
    override fun createCompletable(request: Int): Completable {
        return AppHolder.koin.get<ManualUnlockApi>().updateManualUnlockTimer(request)
    }

    /**
     * Only manualUnlockTimerInSecs is set, from the constructor value.
     */
    override fun createRequest(): RemoteSettings {
        return RemoteSettings(manualUnlockTimerInSecs = value)
    }
}
