/*
 * Max speed setting. createCompletable sends the request through MaxSpeedApi and drops the emitted
 * value with ignoreElement. createRequest maps the constructor value to speedLimit.
 */
package app.settings.toggle

import bike.cowboy.api.models.settings.RemoteSettings
import app.core2.AppHolder
import io.reactivex.rxjava3.core.Completable
import app.dorlenex.MaxSpeedApi

class MaxSpeedSetting(
    private val value: Int,
    shouldResolveFw: Boolean
) : IndexedToggle(
    value,
    shouldResolveFw
) {
    override fun createCompletable(request: Int): Completable {
        return AppHolder.koin.get<MaxSpeedApi>()
                .updateMaxSpeed(request)
                .ignoreElement()
    }

    override fun createRequest(): RemoteSettings {
        return RemoteSettings(speedLimit = value)
    }
}
