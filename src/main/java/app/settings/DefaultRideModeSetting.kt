/*
 * Binds default_ride_mode as a Toggles setting. The selector yields whether defaultDorleNex is
 * adaptive, or null when it is unset.
 */
package app.settings

import bike.cowboy.api.models.settings.RemoteSettings
import bike.cowboy.business.models.Settings
import bike.cowboy.business.settings.Toggles
import bike.sync.BikeStreams
import io.reactivex.rxjava3.core.Completable

object DefaultRideModeSetting : Toggles() {

    override fun name(): String = "default_ride_mode"

    override fun valueSelector(): (Settings) -> Any? =
        SettingValueSelector.DEFAULT_RIDE_MODE

    /**
     * The value must be a Boolean. UsMarketRideModeMapper receives the first bike and sends
     * RideModeSetting with a US-region flag. shouldSync is passed on as available.
     */
    override fun update(value: Any?, shouldSync: Boolean): Completable {
        val enabled = value as Boolean
        return BikeStreams.firstBike()
            .flatMapCompletable(UsMarketRideModeMapper(enabled, shouldSync))
    }

    override fun createRequest(pendingSettings: Settings): RemoteSettings =
        RemoteSettings(
            defaultRideMode = pendingSettings.defaultDorleNex?.mode,
        )
}
