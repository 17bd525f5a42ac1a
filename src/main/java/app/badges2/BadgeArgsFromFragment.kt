/*
 * Supplies the badge details arguments from the parcelable stored under "args" in the fragment's
 * arguments bundle. If the bundle or the entry is missing, the cast throws instead of returning
 * null.
 */
package app.badges2

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.community.badges.details.BadgeDetailsFragment

class BadgeArgsFromFragment(
    private val fragment: Fragment
) : () -> BadgeDetailsFragment.Args {
    override fun invoke(): BadgeDetailsFragment.Args {
        return fragment.arguments?.getParcelable<ParcelableArgs>("args") as BadgeDetailsFragment.Args
    }
}
