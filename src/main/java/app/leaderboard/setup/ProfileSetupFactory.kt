/*
 * Builds one of the fragment's lazily used values, chosen by index. Index 0 gives a ToggleTracker
 * and 1 gives the hosting activity. Index 2 disables the fragment's actions and yields Unit, and
 * any other index gives a snickers presenter on the binding's container.
 */
package app.leaderboard.setup

import bike.cowboy.app.features.community.leaderboard.setup.ProfileSetupFragment
import app.beldeno.SnickersPresenter
import app.dialog3.DialogManager as ToggleTracker
import bike.cowboy.app.features.community.leaderboard.setup.LeaderboardProfileActivity as LeaderboardProfileInteractor

class ProfileSetupFactory(
    private val fragment: ProfileSetupFragment,
    private val index: Int,
) : () -> Any {

    // Produces the fragment's value for the given index.
    override fun invoke(): Any = when (index) {
        0 -> ToggleTracker(fragment)
        1 -> fragment.activity as LeaderboardProfileInteractor
        2 -> {
            fragment.renderActions(false)
            Unit
        }
        else -> SnickersPresenter(
            fragment,
            fragment.binding.snickersContainer,
        )
    }
}
