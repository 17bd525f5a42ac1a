/*
 * Reads the "args" parcelable extra from the activity's intent and casts it to
 * GroupUpdateActivity.Args. A missing intent or extra gives null, and the non-null cast then
 * throws, as it does for an extra of another type.
 */
package app.groupupdate

import android.app.Activity
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.community.groups.update.GroupUpdateActivity

internal class GroupUpdateArgsProvider(private val activity: Activity) : () -> GroupUpdateActivity.Args {
    override fun invoke(): GroupUpdateActivity.Args =
        activity.intent?.getParcelableExtra<ParcelableArgs>("args") as GroupUpdateActivity.Args
}
