/*
 * View model for the find-my-bike screen, whose state LiveData starts at success while a coroutine
 * started at construction runs StateCollectionContinuation. Two factories return LiveData that
 * write the stolen flag, or write the theft status and push it to the theft service. The companion
 * merges the stored status and stolen flag into a TheftStatus flow.
 */
package app.jalbevik.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bootstrap.PreferenceKeys
import app.core2.AppHolder
import app.theft.TheftStatusRepository
import bike.cowboy.api.models.UserStatus
import bike.cowboy.api.requests.TheftRequest
import bike.cowboy.api.requests.UpdateTheftRequest
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import bike.state.BikeStateRepository
import app.integrations.TheftStatus
import datastore.preferenceFlow
import datastore.setPreference
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import ui.view.liveDataWithContext

class FindMyBikeViewModel : ReactiveViewModel() {

    val dataLiveData = MutableLiveData<Any>()

    private val repo: BikeStateRepository by AppHolder.koin.inject()

    @JvmField
    val stateLiveData = MutableLiveData<State<Unit>>()

    init {
        // The success value is posted before the collecting coroutine is launched, so observers
        // have a state before any update arrives.
        stateLiveData.postValue(State.Success(Unit))
        // The coroutine runs in viewModelScope and is cancelled when the view model is cleared.
        viewModelScope.launch(block = StateCollectionContinuation(this))
    }

    fun createToggleLiveData(isStolen: Boolean) = liveDataWithContext {
        TheftStatusRepository.theftStatusPrefs2.setPreference(PreferenceKeys.stolen, isStolen)
    }

    /**
     * The status is written to local preferences before the service call, so the local value
     * changes even if the request later fails.
     */
    fun createStatusLiveData(userStatus: UserStatus) = liveDataWithContext {
        TheftStatusRepository.theftStatusPrefs2.apply {
            setPreference(PreferenceKeys.theftStatus, userStatus.status)
        }
        TheftStatusRepository.theftServiceLazy.value.updateTheft(
            UpdateTheftRequest(TheftRequest(userStatus.status))
        )
    }

    companion object {
        /**
         * combine emits only after both preferences have produced a value, and again on each later
         * change. Missing keys read as an empty status and a false stolen flag.
         */
        @JvmStatic
        fun createSettingsModel() = combine(
            TheftStatusRepository.theftStatusPrefs2.preferenceFlow(
                PreferenceKeys.theftStatus,
                ""
            ),
            TheftStatusRepository.theftStatusPrefs2.preferenceFlow(
                PreferenceKeys.stolen,
                false
            ),
            UserStatusMapper(3, null) as suspend (String, Boolean) -> TheftStatus
        )
    }
}
