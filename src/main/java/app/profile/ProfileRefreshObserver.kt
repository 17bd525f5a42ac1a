/*
 * Passes each state to every delegate in array order, then reloads the profile through the
 * fragment only when the state carries data.
 */
package app.profile

import app.state.StateObserver
import bike.cowboy.app.features.community.profile.UserProfileFragment
import bike.cowboy.coreui.State

class ProfileRefreshObserver(
    private val delegates: Array<StateObserver>, private val profileFragment: UserProfileFragment
) : (State<*>) -> Unit {
    override fun invoke(p0: State<*>) {
        for (delegate in delegates) {
            delegate.render(p0)
        }
        val item = p0.tryGetData() ?: return
        profileFragment.loadProfile()

    }
}
