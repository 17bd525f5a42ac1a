/*
 * Supplies the group members fragment's arguments by reading the Parcelable under "args" from the
 * fragment's arguments bundle and casting it to GroupMembersFragment.Args.
 */
package app.community.members

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.community.groups.details.members.GroupMembersFragment

class FragmentArgsProvider(private val fragment: Fragment) : () -> GroupMembersFragment.Args {
    override fun invoke(): GroupMembersFragment.Args {
        return fragment.arguments?.getParcelable<ParcelableArgs>("args") as GroupMembersFragment.Args
    }
}
