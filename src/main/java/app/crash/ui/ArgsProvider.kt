/*
 * Reads the CrashActivity.Args stored under the "args" extra of the activity's launch intent on
 * each call; a missing intent or extra fails the cast with an exception.
 */
package app.crash.ui

import android.app.Activity
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.safety.crash.CrashActivity

class ArgsProvider(val activity: Activity) : () -> CrashActivity.Args {
    override fun invoke(): CrashActivity.Args =
        activity.intent?.getParcelableExtra<ParcelableArgs>("args") as CrashActivity.Args
}
