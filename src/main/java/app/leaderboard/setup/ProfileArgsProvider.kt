/*
 * Reads the LeaderboardProfileActivity arguments that were put in the launching intent's "args"
 * extra.
 */
package app.leaderboard.setup

import android.app.Activity
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.community.leaderboard.setup.LeaderboardProfileActivity

internal class ProfileArgsProvider(
    private val activity: Activity
) : () -> LeaderboardProfileActivity.Args {

    override fun invoke(): LeaderboardProfileActivity.Args {
        val parcelable = activity.intent?.getParcelableExtra<ParcelableArgs>("args")
        // If the extra is missing or has another Parcelable type, this cast fails with an
        // exception instead of returning null.
        return parcelable as LeaderboardProfileActivity.Args
    }
}
