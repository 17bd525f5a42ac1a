/*
 * Reads the activity's GroupCreationActivity.Args from the intent extra under "args". A missing
 * intent or extra makes the non-null cast throw.
 */
package app.groups.picture

import android.app.Activity
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.community.groups.creation.GroupCreationActivity

class GroupCreationArgsFromActivity(private val activity: Activity) : () -> GroupCreationActivity.Args {
    override fun invoke() =
        activity.intent?.getParcelableExtra<ParcelableArgs>("args") as GroupCreationActivity.Args
}
