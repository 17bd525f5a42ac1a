/*
 * Exposes the theft alerts setting to the UI as LiveData. toggle stores a chosen value through
 * BikeSettingsManager and emits that same value back. listen streams the stored enabled state and
 * passes each emission to ToggleLogger before it reaches observers.
 */
package app.bike.details

import androidx.lifecycle.LiveData
import app.onboarding.carousel.Listenable
import app.settings.TheftAlertsToggle
import bike.cowboy.business.settings.BikeSettingsManager
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import bike.cowboy.coreui.observableToLiveData
import app.ui.rows.Toggleable

class BikeSettingsViewModel : ReactiveViewModel(), Toggleable, Listenable {

    override fun toggle(theft: Boolean): LiveData<State<Any>> {
        return singleToLiveData(BikeSettingsManager
            .toggle(TheftAlertsToggle, theft)
            .toSingleDefault(theft), null, null)
    }

    override fun listen(): LiveData<State<Any>> {
        return observableToLiveData(BikeSettingsManager
            .listenIsEnabled(TheftAlertsToggle)
            .doOnNext(ToggleLogger))
    }
}
