/*
 * Reads the setup screen's arguments from the fragment's bundle under "args" and casts them to
 * ProfileSetupFragment.Args; missing arguments make that non-null cast throw.
 */
package app.leaderboard.setup

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.community.leaderboard.setup.ProfileSetupFragment

class ProfileArgsProvider2(
    private val fragment: Fragment,
) : () -> ProfileSetupFragment.Args {

    override fun invoke(): ProfileSetupFragment.Args {
        return fragment.arguments?.getParcelable<ParcelableArgs>("args") as ProfileSetupFragment.Args
    }
}
