/*
 * Reads the Parcelable stored under "args" in the fragment's arguments and casts it to
 * GroupDetailsFragment.Args; missing arguments or key make the cast throw.
 */
package app.groups

import androidx.fragment.app.Fragment
import bike.cowboy.app.features.community.groups.details.GroupDetailsFragment
import app.fragment.ParcelableArgs as FragmentArgs

class GroupDetailsArgsProvider(
    private val fragment: Fragment,
) : () -> GroupDetailsFragment.Args {
    override fun invoke(): GroupDetailsFragment.Args {
        return fragment.arguments?.getParcelable<FragmentArgs>("args") as GroupDetailsFragment.Args
    }
}
