package app.bikesetup

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.onboarding.setup.bikealreadyactivated.BikeAlreadyActivatedFragment

class FragmentArgsProvider(private val fragment: Fragment) :
    () -> BikeAlreadyActivatedFragment.Args {
    /**
     * Throws if arguments are null or hold no Args under the "args" key.
     */
    override fun invoke() = fragment.arguments?.getParcelable<ParcelableArgs>(
        "args"
    ) as BikeAlreadyActivatedFragment.Args
}
