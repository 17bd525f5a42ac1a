/*
 * Supplies GroupCreatedFragment.Args on demand by reading the Parcelable stored under the "args"
 * key of the fragment's arguments. The arguments must already have been set.
 */
package app.groups.picture

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.community.groups.creation.GroupCreatedFragment

class ArgsProvider(private val fragment: Fragment) : () -> GroupCreatedFragment.Args {
    override fun invoke(): GroupCreatedFragment.Args {
        return fragment.arguments?.getParcelable<ParcelableArgs>("args") as GroupCreatedFragment.Args
    }
}
