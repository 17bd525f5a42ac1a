package lambdas

import app.account.UiState
import app.auth.lambdas.UserRenderer
import app.leaderboard.setup.SettingsStateObserver
import bike.cowboy.app.features.community.leaderboard.setup.ProfileSetupFragment
import livedata.observeState

/**
 * Saves the display name entered on the profile setup screen, cut to [maxLength] characters. An
 * empty or unchanged name is not sent; the saved profile is rendered again.
 */
class DisplayNameListener(
    private val maxLength: Int,
    private val fragment: ProfileSetupFragment,
    private val user: UserRenderer,
) : (String) -> Unit {
    override fun invoke(value: String) {
        val name = value.trim().take(maxLength)
        if (name.isEmpty() || name == user.displayName) return
        fragment.profileViewModel.value.loadInBackground(UiState(displayName = name)).observeState(
            fragment.viewLifecycleOwner,
            SettingsStateObserver(fragment.cellStateHandler, fragment = fragment),
        )
    }
}
