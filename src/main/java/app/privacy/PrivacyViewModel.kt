/*
 * Exposes whether analytics tracking is on as LiveData<State<Boolean>>. The value starts from the
 * Mixpanel opt-out flag. toggle switches Firebase Analytics collection and Mixpanel tracking
 * together, then posts the new value.
 */
package app.privacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import com.google.firebase.analytics.FirebaseAnalytics
import app.core2.AppHolder
import app.ui.rows.Toggleable
import app.onboarding.carousel.Listenable as ListenableSource
import com.mixpanel.android.mpmetrics.MixpanelAPI

class PrivacyViewModel :
    ReactiveViewModel(), Toggleable, ListenableSource {
    private val privacySettings = AppHolder.koin.get<MixpanelAPI>()
    private val analytics = AppHolder.koin.get<FirebaseAnalytics>()

    private val state = MutableLiveData<State<Boolean>>()

    init {
        // postValue sets the value later on the main thread, so a LiveData read just after
        // construction can still hold null.
        state.postValue(State.Success(!privacySettings.hasOptedOutTracking()))
    }

    override fun toggle(settings: Boolean): LiveData<State<Boolean>> {
        analytics.setAnalyticsCollectionEnabled(settings)

        if (settings) {
            // Clears and persists the opt-out flag, then tracks "$opt_in".
            privacySettings.optInTracking()
        } else {
            privacySettings.optOutTracking()
        }

        // The posted value is read back from the Mixpanel flag rather than taken from settings, so
        // it reflects the stored opt-out state.
        state.postValue(State.Success(!privacySettings.hasOptedOutTracking()))
        // Returns the same LiveData object that listen() returns.
        return state
    }

    override fun listen(): LiveData<State<Boolean>> {
        return state
    }
}
