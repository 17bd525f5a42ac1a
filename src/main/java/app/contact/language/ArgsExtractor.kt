package app.contact.language

import android.app.Activity
import bike.cowboy.app.features.safety.language.SafetyContactActivity
import app.fragment.ParcelableArgs

/**
 * Reads the launch arguments of the safety contact screen from the activity intent.
 */
class ArgsExtractor(private val activity: Activity) : () -> SafetyContactActivity.Args {
    /**
     * Throws when the intent or the "args" extra is missing, or when the extra is not
     * SafetyContactActivity.Args.
     */
    override fun invoke(): SafetyContactActivity.Args =
        activity.intent?.getParcelableExtra<ParcelableArgs>("args") as SafetyContactActivity.Args
}
