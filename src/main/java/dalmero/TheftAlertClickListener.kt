/*
 * Handles clicks for both theft-alert choices, with the action value picking the branch. Action 0
 * observes the toggle live data and feeds each state to the fragment's zone observer. Once a state
 * carries data, it reports the activation and restarts at RoutingActivity in a fresh task. Any
 * other action reports the ignore choice and closes the hosting activity.
 */
package dalmero

import android.content.Intent
import android.view.View
import app.core2.AppHolder
import livedata.observeState as observeWith
import app.model.TrackRegistry
import app.state.StateObserver
import bike.cowboy.app.features.splashscreen.RoutingActivity
import bike.cowboy.app.features.theft_alerts.TheftAlertFragment

class TheftAlertClickListener(private val owner: TheftAlertFragment, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val toggleLiveData = owner.viewModel.createToggleLiveData(true)
                val observers = arrayOf(owner.zoneLazy.value as StateObserver)
                // Observation is tied to the view lifecycle, so it stops when the view is
                // destroyed, and each click adds another observer.
                toggleLiveData.observeWith(owner.viewLifecycleOwner) { state ->
                    observers.forEach { it.onStateChanged(state) }
                    // Tracking and navigation only run for states that carry data, so loading and
                    // error states reach only the observers.
                    state.tryGetData()?.also {
                        TrackRegistry.listeners.forEach { listener ->
                            listener.trackEvent("action.theft_alert.activate_find_my_bike")
                        }
                        owner.startActivity(Intent(AppHolder.context, RoutingActivity::class.java).apply {
                            // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with NEW_TASK,
                            // and it clears the existing task so Back cannot return to the alert.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        })
                    }
                }
            }
            else -> {
                TrackRegistry.listeners.forEach {
                    it.trackEvent("action.theft_alert.ignore")
                }
                owner.requireActivity().finish()
            }
        }
    }

}
