/*
 * Supplies the group members screen's arguments by reading the Parcelable stored under the "args"
 * key of the activity's intent and casting it to GroupMembersActivity.Args.
 */
package app.community.members

import android.app.Activity
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.community.groups.details.members.GroupMembersActivity

class ActivityArgsProvider(private val activity: Activity) : () -> GroupMembersActivity.Args {
    override fun invoke(): GroupMembersActivity.Args {
        return activity.intent?.getParcelableExtra<ParcelableArgs>("args") as GroupMembersActivity.Args
    }
}
