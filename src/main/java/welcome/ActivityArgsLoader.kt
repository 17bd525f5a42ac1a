/*
 * Reads the WelcomeActivity.Args parcelled under "args" in the activity's intent; a missing intent
 * or extra fails the cast.
 */
package welcome

import android.app.Activity
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.onboarding.welcome.WelcomeActivity

class ActivityArgsLoader(
    private val activity: Activity
) : () -> WelcomeActivity.Args {
    override fun invoke() = activity.intent?.getParcelableExtra<ParcelableArgs>(
        "args"
    ) as WelcomeActivity.Args
}
