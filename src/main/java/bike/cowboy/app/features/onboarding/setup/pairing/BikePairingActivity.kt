/*
 * Hosts the pairing flow in a single-container activity. The MAC address, passkey and SKU it
 * receives as Args are copied in that order into PairingFragment.Args. Those args are attached to
 * a new PairingFragment, which is handed, with the container view's id, to the fragment manager's
 * F call.
 */
package bike.cowboy.app.features.onboarding.setup.pairing

import android.os.Bundle
import app.autounlock.HelpActivity
import app.ui.binding.ActivityContainerBinding
import app.fragment.ParcelableArgs
import common.activityArgs
import extensions.putArgs
import io.sentry.util.F
import kotlinx.parcelize.Parcelize

class BikePairingActivity : HelpActivity() {

    // Inflates the container layout and makes it the content view on first access.
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityContainerBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val args: Args by activityArgs()

    /**
     * Reading binding inside the F call inflates the layout and sets the content view, so the
     * container id exists when the fragment is passed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the pairing screen to the fragment container.
        supportFragmentManager.F(
            binding.fragmentContainer.id,
            PairingFragment().also {
                it.putArgs(PairingFragment.Args(
                    args.macAddress,
                    args.passkey,
                    args.sku,
                ))
            },
            false,
            false,
        )
    }

    /**
     * Parcelize generates the Parcelable implementation, so these three strings can be stored in a
     * Bundle.
     */
    @Parcelize
    data class Args(
        val macAddress: String,
        val passkey: String,
        val sku: String,
    ) : ParcelableArgs
}
