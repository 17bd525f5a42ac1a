/*
 * Reads the UserProfileActivity.Args from the activity intent's "args" extra; a missing intent or
 * extra makes the non-null cast throw.
 */
package app.profile

import android.app.Activity
import bike.cowboy.app.features.community.profile.UserProfileActivity
import app.fragment.ParcelableArgs

class ArgsExtractor(private val activity: Activity) : () -> UserProfileActivity.Args {
    override fun invoke(): UserProfileActivity.Args =
        activity.intent?.getParcelableExtra<ParcelableArgs>("args") as UserProfileActivity.Args
}
