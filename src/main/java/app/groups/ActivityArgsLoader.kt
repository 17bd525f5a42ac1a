/*
 * Reads the activity's launch intent and returns the Parcelable stored under "args" as
 * GroupDetailsActivity.Args, throwing when it is missing.
 */
package app.groups

import android.app.Activity
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.community.groups.details.GroupDetailsActivity

class ActivityArgsLoader(
    private val activity: Activity
) : () -> GroupDetailsActivity.Args {
    override fun invoke() = activity.intent?.getParcelableExtra<ParcelableArgs>(
        "args"
    ) as GroupDetailsActivity.Args
}
