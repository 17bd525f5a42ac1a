/*
 * Reads PairingFragment.Args from the fragment's arguments under the key "args". A missing bundle
 * or entry gives null, and the cast to the non-null type then throws.
 */
package app.onboarding

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.onboarding.setup.pairing.PairingFragment

class PairingArgsFromFragment(
    private val fragment: Fragment
) : () -> PairingFragment.Args {
    override fun invoke(): PairingFragment.Args {
        return fragment.arguments?.getParcelable<ParcelableArgs>("args") as PairingFragment.Args
    }
}
