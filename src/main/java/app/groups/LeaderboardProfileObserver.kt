/*
 * Renders each state through the given observers; for a UserRenderer payload it starts
 * LeaderboardProfileActivity for the JOIN_GROUP feature through the fragment's activity launcher,
 * then calls onDone.
 */
package app.groups

import app.model.CommunityFeature
import android.content.Intent
import bike.cowboy.app.features.community.groups.details.GroupDetailsFragment
import bike.cowboy.app.features.community.leaderboard.setup.LeaderboardProfileActivity
import bike.cowboy.coreui.State
import app.core2.AppHolder
import app.state.StateObserver
import app.auth.lambdas.UserRenderer

class LeaderboardProfileObserver(
    private val observers: Array<StateObserver>,
    private val fragment: GroupDetailsFragment,
    private val onDone: () -> Unit,
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        observers.forEach { it.render(state) }

        // Any non-null UserRenderer starts setup. The profile's own fields are not read.
        state.tryGetData<UserRenderer>()?.let { user ->
            val launcher = fragment.activityLauncher
            val args = LeaderboardProfileActivity.Args(CommunityFeature.JOIN_GROUP)
            // The arguments travel under the "args" extra of an explicit intent built on the
            // application context from AppHolder.
            val intent = Intent(AppHolder.context, LeaderboardProfileActivity::class.java).apply {
                putExtra("args", args)
            }
            launcher.launch(intent)
            // onDone is called right after launch, without waiting for a result here; when created
            // by GroupJoinStateObserver it is that observer's onJoined.
            onDone.invoke()
        }
    }
}
