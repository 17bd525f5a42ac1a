package app.bike.details

import androidx.lifecycle.LiveData
import app.onboarding.carousel.Listenable
import app.settings.TheftAlertsToggle
import bike.cowboy.business.settings.BikeSettingsManager
import bike.cowboy.coreui.ReactiveViewModel
import app.ui.rows.Toggleable

class BikeSettingsViewModel : ReactiveViewModel(), Toggleable, Listenable {

    /**
     * The Single emits theft only after the settings write completes.
     */
    override fun toggle(theft: Boolean): LiveData<Boolean> {
        return singleToLiveData(BikeSettingsManager
            .toggle(TheftAlertsToggle, theft)
            .toSingleDefault(theft), null, null)
    }

    /**
     * Each change of the stored setting goes through ToggleLogger before reaching the LiveData.
     */
    override fun listen(): LiveData<Boolean> {
        return observableToLiveData(BikeSettingsManager
            .listenIsEnabled(TheftAlertsToggle)
            .doOnNext(ToggleLogger))
    }
}
