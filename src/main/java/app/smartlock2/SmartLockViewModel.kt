package app.smartlock2

import androidx.lifecycle.LiveData
import app.core2.AppHolder
import app.onboarding.carousel.Listenable
import app.settings.SmartLockToggle
import app.ui.rows.Toggleable
import bike.cowboy.bikecontroller.versions.FeatureChecker
import bike.cowboy.business.settings.BikeSettingsManager
import bike.cowboy.coreui.ReactiveViewModel

class SmartLockViewModel : ReactiveViewModel(), Toggleable, Listenable {

    /**
     * Starts with false so the row has a value before the stored setting arrives.
     */
    override fun listen(): LiveData<Boolean> =
        observableLiveData(
            BikeSettingsManager.listenIsEnabled(SmartLockToggle)
                .startWithItem(false)
        )

    /**
     * Emits the requested value once the setting change completes.
     */
    override fun toggle(enabled: Boolean) = setEnabled(enabled)

    override fun setEnabled(enabled: Boolean): LiveData<Boolean> =
        singleLiveData(
            BikeSettingsManager.toggle(SmartLockToggle, enabled)
                .toSingleDefault(enabled),
            null,
            null
        )

    /**
     * FeatureChecker is looked up from Koin on each call, and its boolean is mapped to an
     * availability value.
     */
    fun listenSmartLockFeature() =
        observableLiveData(
            AppHolder.koin.get<FeatureChecker>().listenHasFeature(FeatureChecker.Feature.SMART_LOCK)
                .map(BooleanToAvailability)
        )
}
