/*
 * Reads this fragment's street number arguments.
 */
package app.search.placeui

import androidx.fragment.app.Fragment
import bike.cowboy.app.features.search.AddressStreetNumberFragment
import app.fragment.ParcelableArgs

class SearchArgsProvider2(@JvmField val fragment: Fragment) : () -> AddressStreetNumberFragment.Args {
    override fun invoke(): AddressStreetNumberFragment.Args {
        // If arguments or "args" is missing, casting null to the non-null Args type throws.
        return fragment.arguments?.getParcelable<ParcelableArgs>("args") as AddressStreetNumberFragment.Args
    }
}
