package app.listeners

import android.view.View
import app.auth.lambdas.UserRenderer
import app.state.StateObserver
import app.strava.StravaOAuthLauncher
import app.strava.StravaSyncFragment
import app.strava.StravaSyncNoOp
import livedata.observeState

/**
 * The Strava screen's action button (kind 18): done when reached from onboarding and linked,
 * unlink when linked, otherwise fetches the authorize URL and opens it.
 */
class ClickHandler(
    private val kind: Int,
    private val user: UserRenderer,
    private val fragment: StravaSyncFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val effects = arrayOf(fragment.stateHandler as StateObserver)
        when {
            user.isMember && fragment.args.isFromOnboarding -> fragment.requireActivity().finish()
            user.isMember -> fragment.stravaViewModel.deleteStravaAuth()
                .observeState(fragment.viewLifecycleOwner, StravaSyncNoOp(effects))
            else -> fragment.stravaViewModel.authorizeUrl()
                .observeState(fragment.viewLifecycleOwner, StravaOAuthLauncher(effects, fragment))
        }
    }
}
