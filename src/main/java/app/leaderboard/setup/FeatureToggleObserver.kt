/*
 * Reacts to the states of a community-feature toggle request, passing every state to the given
 * updaters first. Once a state carries a Boolean, each registered tracking listener gets a
 * settings-update event with the new value. The hosting activity is then asked to show the profile
 * fragment.
 */
package app.leaderboard.setup

import app.model.TrackRegistry
import bike.cowboy.app.features.community.leaderboard.setup.LeaderboardProfileActivity
import bike.cowboy.app.features.community.leaderboard.setup.ProfileSetupFragment
import bike.cowboy.coreui.State
import app.state.StateObserver

class FeatureToggleObserver(
    private vararg val updaters: StateObserver,
    private val fragment: ProfileSetupFragment
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        updaters.forEach { it.update(state) }
        (state.tryGetData() as Boolean?)?.let { isToggled ->
            val valueUpdate = isToggled.toString()
            // The context sent with the event is the screen the setup was opened from.
            val source = fragment.args.screenContext
            for (listener in TrackRegistry.listeners) {
                // valueUpdate is the Boolean as text, so true is sent as "true".
                listener.track(
                    "action.settings.update",
                    "type" to "community_features",
                    "valueUpdate" to valueUpdate,
                    "context" to source.trackingContext,
                )
            }
            (fragment.lazyHelper.value as LeaderboardProfileActivity).showProfileFragment()
        }
    }
}
