/*
 * Reads the ActivationFragment arguments stored under "args" in the fragment's arguments bundle. A
 * missing bundle or entry, or an entry of another type, makes the cast throw.
 */
package app.onboarding2

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.onboarding.setup.qrcode.ActivationFragment

class FragmentArgsProvider(
    private val view: Fragment,
) : () -> ActivationFragment.Args {

    override fun invoke(): ActivationFragment.Args {
        return view.arguments?.getParcelable<ParcelableArgs>("args") as ActivationFragment.Args
    }
}
