/*
 * Receives the states of the group submission. It passes each state to every listener. When the
 * state holds a list, it ends the host activity with RESULT_OK and a feature_activated flag.
 */
package app.leaderboard.setup

import android.app.Activity
import android.content.Intent
import app.state.StateObserver
import bike.cowboy.app.features.community.leaderboard.setup.LeaderboardProfileActivity
import bike.cowboy.coreui.State

internal class ProfileResultHandler(
    private val listeners: Array<StateObserver>,
    private val fragment: ProfileGroupsFragment,
) : (State<*>) -> Unit {

    override fun invoke(state: State<*>) {
        for (listener in listeners) {
            listener.onStateChanged(state)
        }

        // Any list data counts as success, even an empty one. The activity cast throws if the
        // fragment is hosted elsewhere.
        state.tryGetData<List<*>>()?.let {
            val activity = fragment.requireActivity() as LeaderboardProfileActivity
            val resultIntent = Intent().apply {
                // The caller reads this flag from the result intent to learn that the feature is
                // now active.
                putExtra("feature_activated", true)
            }
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
        }

    }
}
