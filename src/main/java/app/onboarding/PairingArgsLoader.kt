/*
 * Reads BikePairingActivity.Args from the launching intent's "args" extra. A missing intent or
 * extra yields null, which fails the cast to the non-null type and throws, so the activity must be
 * started with that extra.
 */
package app.onboarding

import android.app.Activity
import android.content.Intent
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.onboarding.setup.pairing.BikePairingActivity

class PairingArgsLoader(
    private val activity: Activity
) : () -> BikePairingActivity.Args {
    override fun invoke(): BikePairingActivity.Args {
        val extras = activity.intent?.getParcelableExtra<ParcelableArgs>("args")
        return extras as BikePairingActivity.Args
    }
}
