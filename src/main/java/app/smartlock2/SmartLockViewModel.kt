/*
 * Backs the smart lock toggle: it reads and writes the SmartLockToggle setting through
 * BikeSettingsManager and reports whether the bike has the smart lock feature, each as LiveData of
 * State.
 */
package app.smartlock2

import androidx.lifecycle.LiveData
import app.core2.AppHolder
import app.onboarding.carousel.Listenable
import app.settings.SmartLockToggle
import app.ui.rows.Toggleable
import bike.cowboy.bikecontroller.versions.FeatureChecker
import bike.cowboy.business.settings.BikeSettingsManager
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import app.integrations.ConnectedRideStatus
import io.reactivex.rxjava3.functions.Function

class SmartLockViewModel : ReactiveViewModel(), Toggleable, Listenable {

    /**
     * Starts with false so observers get a value before the stored setting arrives.
     */
    @Suppress("UNCHECKED_CAST")
    override fun listen(): LiveData<State<Boolean>> =
        BikeSettingsManager.listenIsEnabled(SmartLockToggle)
            .startWithItem(false)
            .observableToLiveData() as LiveData<State<Boolean>>

    override fun toggle(enabled: Boolean) = setEnabled(enabled)

    /**
     * When the toggle completes, the requested value is emitted as the result.
     */
    @Suppress("UNCHECKED_CAST")
    fun setEnabled(enabled: Boolean): LiveData<State<Boolean>> =
        BikeSettingsManager.toggle(SmartLockToggle, enabled)
            .toSingleDefault(enabled)
            .singleToLiveData(null, null) as LiveData<State<Boolean>>

    /**
     * The feature flag from the FeatureChecker in Koin is turned into a ConnectedRideStatus by
     * BooleanToAvailability.
     */
    @Suppress("UNCHECKED_CAST")
    fun listenSmartLockFeature(): LiveData<State<ConnectedRideStatus>> =
        AppHolder.koin.get<FeatureChecker>().listenHasFeature(FeatureChecker.Feature.SMART_LOCK)
            .map(BooleanToAvailability.INSTANCE as Function<Boolean, ConnectedRideStatus>)
            .observableToLiveData() as LiveData<State<ConnectedRideStatus>>
}
