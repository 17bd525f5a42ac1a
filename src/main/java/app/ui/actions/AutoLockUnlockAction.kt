package app.ui.actions

import androidx.appcompat.app.AppCompatActivity

import app.companion.AutoUnlockViewModel as AutoLockUnlockViewModel
import livedata.observeState
import app.settings.di.BikeSettingsStreams
import app.state.StateObserver

class AutoLockUnlockAction(
    private val autoLockUnlockViewModel: AutoLockUnlockViewModel,
    private val onCompleteCallback: (Boolean) -> Unit,
) : StepAction {
    override fun execute(activity: AppCompatActivity, observers: List<StateObserver>) {
        // The two nulls are passed to singleToLiveData as they are in TheftAlertAction. The setting is read as the bike
        // has it (enabledWithDefault would give its leading false), and its opposite is requested.
        val state = autoLockUnlockViewModel.singleToLiveData(
            BikeSettingsStreams.enabledStream.firstOrError().flatMap(autoLockUnlockViewModel::onAutoLockUnlockState),
            null,
            null,
        )
        state.observeState(activity) {
            // Observers receive every state, including ones without data, before the callback
            // runs.
            observers.forEach { s ->
                s.onStateChanged(it)
            }
            // The callback fires only when tryGetData returns non-null.
            it.tryGetData<Boolean>()?.let {
                onCompleteCallback(it)
            }
        }
    }
}
