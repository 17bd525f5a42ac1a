/*
 * Reads a GroupNameFragment's Args from the arguments bundle under "args". Missing arguments or a
 * missing entry make the non-null cast throw.
 */
package app.groups.picture

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.community.groups.creation.GroupNameFragment

class GroupNameArgsProvider(private val fragment: Fragment) : () -> GroupNameFragment.Args {
    override fun invoke() =
        fragment.arguments?.getParcelable<ParcelableArgs>("args") as GroupNameFragment.Args
}
