/*
 * LED brightness setting that sends the request through LedBrightnessApi, ignoring the returned
 * value, and reports the constructor value remotely as dimLevel.
 */
package app.settings.toggle

import bike.cowboy.api.models.settings.RemoteSettings
import app.brightness.LedBrightnessApi
import app.core2.AppHolder
import io.reactivex.rxjava3.core.Completable

class LedBrightnessSetting(
        private val value: Int,
        shouldResolveFw: Boolean
) : IndexedToggle(
        value,
        shouldResolveFw
) {
    override fun createCompletable(request: Int): Completable {
        // A request of -1 completes at once without calling the API, so only non-negative levels
        // such as 3 reach the device.
        return if (request == -1) {
            Completable.complete()
        }
        else {
            AppHolder.koin.get<LedBrightnessApi>()
                    .updateLedBrightness(request)
                    .ignoreElement()
        }
    }

    override fun createRequest(): RemoteSettings {
        return RemoteSettings(dimLevel = value)
    }
}
