/*
 * Renders the settings profile view, passing every state to the updaters. Once a state holds a
 * UserRenderer, the fragment shows that user and sets its actions from hasPhoto.
 */
package app.leaderboard.setup

import bike.cowboy.app.features.community.leaderboard.setup.ProfileSetupFragment
import bike.cowboy.coreui.State
import app.state.StateObserver
import app.auth.lambdas.UserRenderer

class SettingsStateObserver(
    private vararg val updaters: StateObserver,
    private val fragment: ProfileSetupFragment,
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        updaters.forEach { it.update(state) }
        (state.tryGetData() as UserRenderer?)?.let { user ->
            fragment.renderProfile(user)
            // Editing is enabled only when the user already has a community profile.
            fragment.renderActions(user.hasPhoto)
        }
    }
}
