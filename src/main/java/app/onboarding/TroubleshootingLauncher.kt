/*
 * Opens the troubleshooting screen from the pairing activity and serves as the cannot-connect
 * tooltip's tap action. The fragment must be attached and hosted by BikePairingActivity, or the
 * cast throws.
 */
package app.onboarding

import android.content.Intent
import app.core2.AppHolder
import bike.cowboy.app.features.onboarding.setup.pairing.BikePairingActivity
import bike.cowboy.app.features.onboarding.setup.pairing.PairingFragment
import bike.cowboy.app.features.troubleshooting.TroubleshootingActivity

class TroubleshootingLauncher(
    private val pairingFragment: PairingFragment
) : () -> Unit {

    override fun invoke() {
        val activity = pairingFragment.requireActivity() as BikePairingActivity
        activity.startActivity(Intent(AppHolder.context, TroubleshootingActivity::class.java))
    }
}
