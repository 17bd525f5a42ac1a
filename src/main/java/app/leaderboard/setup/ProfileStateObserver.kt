/*
 * Routes profile setup once the user's profile has loaded, passing each state to the updaters.
 * When a UserRenderer arrives for a user without a photo, the avatar view model is refreshed and
 * its states feed FeatureToggleObserver. A user with a photo goes straight to the profile
 * fragment.
 */
package app.leaderboard.setup

import bike.cowboy.app.features.community.leaderboard.setup.LeaderboardProfileActivity
import bike.cowboy.app.features.community.leaderboard.setup.ProfileSetupFragment
import bike.cowboy.coreui.State
import livedata.observeState as observeWith
import app.state.StateObserver
import app.auth.lambdas.UserRenderer

class ProfileStateObserver(
    private vararg val updaters: StateObserver,
    private val fragment: ProfileSetupFragment,
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        updaters.forEach { it.update(state) }
        (state.tryGetData() as UserRenderer?)?.let { user ->
            when (user.hasPhoto) {
                // Without a photo, community features are switched on and the result is
                // observed for as long as the fragment's view lives.
                false ->
                    fragment.avatarViewModel
                        .value
                        .refresh()
                        .observeWith(
                            fragment.viewLifecycleOwner,
                            FeatureToggleObserver(fragment.stateHandler, fragment = fragment),
                        )
                // Both branches end at showProfileFragment: this one directly, the other only
                // after FeatureToggleObserver receives a Boolean.
                true -> {
                    (fragment.lazyHelper.value as LeaderboardProfileActivity).showProfileFragment()
                }
            }
        }
    }
}
