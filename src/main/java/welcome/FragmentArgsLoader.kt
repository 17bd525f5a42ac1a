/*
 * Reads the WelcomeFragment.Args parcelled under "args" in the fragment's arguments; missing
 * arguments or a missing extra fail the cast.
 */
package welcome

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.onboarding.welcome.WelcomeFragment

class FragmentArgsLoader(private val fragment: Fragment) :
    () -> WelcomeFragment.Args {
    override fun invoke() = fragment.arguments?.getParcelable<ParcelableArgs>(
        "args"
    ) as WelcomeFragment.Args
}
