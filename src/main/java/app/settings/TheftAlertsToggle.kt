/*
 * Ties the "theft_alerts" toggle to the Toggles contract, with the THEFT_ALERT_ENABLED value
 * selector: update runs a TheftAlertSetting with the new value and force flag.
 */
package app.settings

import bike.cowboy.api.models.settings.RemoteSettings
import bike.cowboy.business.models.Settings
import bike.cowboy.business.settings.Toggles
import io.reactivex.rxjava3.core.Completable
import app.settings2.TheftAlertSetting

object TheftAlertsToggle : Toggles() {
    /**
     * The value must be a non-null Boolean, or the cast throws before any work starts.
     */
    override fun update(value: Any?, force: Boolean): Completable = TheftAlertSetting(value as Boolean, force).get()

    override fun name(): String = "theft_alerts"

    override fun valueSelector() = SettingValueSelector.THEFT_ALERT_ENABLED

    /**
     * Only dalmeRoEnabled is filled from the pending settings.
     */
    override fun createRequest(pendingSettings: Settings): RemoteSettings =
        RemoteSettings(isDalmeRoEnabled = pendingSettings.isDalmeRoEnabled)
}
