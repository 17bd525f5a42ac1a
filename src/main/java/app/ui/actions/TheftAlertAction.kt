/*
 * Onboarding step that reads the theft-alert toggle and reports it. Every state of the read goes
 * to the step's observers, and a loaded Boolean also goes to onCompleteCallback.
 */
package app.ui.actions

import androidx.appcompat.app.AppCompatActivity

import app.bike.details.BikeMapper
import app.bike.details.BikeSettingsViewModel
import livedata.observeState
import app.settings.TheftAlertsToggle
import app.state.StateObserver

import bike.cowboy.business.settings.BikeSettingsManager
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class TheftAlertAction(
    private val theftAlertViewModel: BikeSettingsViewModel,
    private val onCompleteCallback: (Boolean) -> Unit,
) : StepAction {
    /**
     * Each call starts a new read. firstOrError keeps only the toggle's first value and ends the
     * read, so later changes are not reported, and an empty stream ends in a
     * NoSuchElementException.
     */
    override fun execute(activity: AppCompatActivity, observers: List<StateObserver>) {
        // Reads the theft-alert toggle, maps it through BikeMapper.TOGGLE, and exposes it as
        // observable state.
        val data =
            theftAlertViewModel.singleToLiveData(
                BikeSettingsManager.listenIsEnabled(TheftAlertsToggle)
                    .firstOrError()
                    .flatMap(BikeMapper.TOGGLE as Function<Any, Single<Any>>),
                null,
                null,
            )
        data.observeState(activity) { state ->
            observers.forEach { s ->
                s.onStateChanged(state)
            }
            // Observers are notified first. Only states carrying data reach the callback.
            state.tryGetData<Boolean>()?.let(onCompleteCallback::invoke)
        }
    }
}
