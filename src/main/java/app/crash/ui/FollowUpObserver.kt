/*
 * Switches the crash screen into follow-up mode once a Unit state carries data. It records the
 * screen view, hides the title, status and toolbar, and collapses the bottom sheet. It then checks
 * the bike for the READ_CRASH feature, and DismissObserver observes the Boolean result through the
 * report view model.
 */
package app.crash.ui

import android.view.View
import bike.cowboy.app.features.safety.crash.CrashActivity
import bike.cowboy.bikecontroller.versions.FeatureChecker
import androidx.lifecycle.LiveData
import bike.cowboy.coreui.State
import bike.cowboy.coreui.toLiveData
import app.crash.detection.CrashServiceHolder
import livedata.observeState as observeLiveData
import rxfunctions.IndexedFunction
import app.state.StateObserver
import app.model.TrackRegistry

class FollowUpObserver(
    val listeners: Array<StateObserver>,
    val activity: CrashActivity,
) : Function1<State<Unit>, Unit> {
    override fun invoke(state: State<Unit>) {
        listeners.forEach { it.onState(state) }
        state.tryGetData()?.also {
            with(TrackRegistry) {
                setTrack(activity, "screenview.bike_crash.follow_up")
            }
            val binding = activity.binding
            binding.titleTextView.visibility = View.GONE
            binding.statusLayout.visibility = View.GONE
            binding.toolbar.visibility = View.GONE
            activity.binding.bottomSheet.collapse()
            val reportViewModel = activity.reportViewModel
            val crashService = CrashServiceHolder()
            // IndexedFunction flat-maps the feature check into a Completable. Completion yields
            // true and any error in the chain yields false, so the Single always emits a Boolean.
            val readCrashSupported = crashService.featureCheckerLazy.value
                .checkHasFeature(FeatureChecker.Feature.READ_CRASH)
                .flatMapCompletable(IndexedFunction(crashService, 17))
                .toSingleDefault(true)
                .onErrorReturnItem(false)
            // Each data state builds a fresh CrashServiceHolder and starts a new observation.
            observeLiveData(
                reportViewModel.toLiveData(readCrashSupported, null, null) as LiveData<State<Boolean>>,
                activity,
                DismissObserver(emptyArray(), activity)
            )
        }
    }
}
