package app.privacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import com.google.android.gms.internal.measurement.s0_2
import com.google.firebase.analytics.FirebaseAnalytics
import app.core2.AppHolder
import app.ui.rows.Toggleable
import source.ListenableSource
import tracking.CacheGate

/**
 * State is true while tracking is on, meaning privacySettings is not opted out.
 */
class PrivacyViewModel :
    ReactiveViewModel<State<Boolean>>(), Toggleable, ListenableSource<State<Boolean>> {
    private val privacySettings = AppHolder.koin.registry.rootScope.get(null, null, CacheGate::class)
    private val analytics = AppHolder.koin.registry.rootScope.get(null, null, FirebaseAnalytics::class)

    private val state = MutableLiveData<State<Boolean>>()

    init {
        // postValue delivers on the main thread later, so the LiveData is not yet set when
        // construction returns.
        state.postValue(State.Success(!privacySettings.isOptedOut()))
    }

    override fun toggle(settings: Boolean): LiveData<State<Boolean>> {
        val measurement = analytics.a
        // The analytics client gets the requested setting before privacySettings is changed.
        measurement.e(s0_2(measurement, settings, 1))

        if (settings) {
            val token = privacySettings.token
            val identity = privacySettings.identity
            // The flag is cleared and persisted under the identity lock, so no other holder of
            // that lock sees the flag change without it being saved.
            synchronized(identity) {
                identity.optOutFlag = false
                identity.persistOptOut(token)
            }
            privacySettings.track("\$opt_in", null)
        } else {
            privacySettings.optOut()
        }

        // Reports the state read back from privacySettings, not the requested value.
        state.postValue(State.Success(!privacySettings.isOptedOut()))
        return state
    }

    override fun listen(): LiveData<State<Boolean>> {
        return state
    }
}
