/*
 * Supplies the badge details arguments from the parcelable stored under "args" in the activity's
 * intent. If the intent or the extra is missing, the cast throws instead of returning null.
 */
package app.badges2

import android.app.Activity
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.community.badges.details.BadgeDetailsActivity

class BadgeArgsFromActivity(
    private val activity: Activity
) : () -> BadgeDetailsActivity.Args {
    override fun invoke(): BadgeDetailsActivity.Args {
        return activity.intent?.getParcelableExtra<ParcelableArgs>("args") as BadgeDetailsActivity.Args
    }
}
