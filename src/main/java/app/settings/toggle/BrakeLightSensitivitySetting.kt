/*
 * Brake light sensitivity setting. createCompletable returns BrakeLightApi's Completable for the
 * request unchanged. createRequest puts the constructor value into brakeLightSensitivity.
 */
package app.settings.toggle

import bike.cowboy.api.models.settings.RemoteSettings
import app.branovel.BrakeLightApi
import app.core2.AppHolder
import io.reactivex.rxjava3.core.Completable

class BrakeLightSensitivitySetting(
    private val value: Int,
    shouldResolveFw: Boolean
) : IndexedToggle(
    value,
    shouldResolveFw
) {
    override fun createCompletable(request: Int): Completable {
        return AppHolder.koin.get<BrakeLightApi>().updateBrakeLightSensitivity(request)
    }

    override fun createRequest(): RemoteSettings {
        return RemoteSettings(brakeLightSensitivity = value)
    }
}
