/*
 * Returns the fragment's "args" Parcelable as GroupInfoFragment.Args. It throws
 * NullPointerException when the arguments or the entry are missing, and a Parcelable of another
 * type fails the cast.
 */
package app.groups

import android.os.Parcelable
import androidx.fragment.app.Fragment
import bike.cowboy.app.features.community.groups.details.GroupInfoFragment

class GroupArgsProvider(private val fragment: Fragment) : () -> Any {

  override fun invoke(): Any {
    return (fragment.arguments?.getParcelable<Parcelable>("args") ?: throw NullPointerException("null cannot be cast to non-null type bike.cowboy.app.features.community.groups.details.GroupInfoFragment.Args")) as GroupInfoFragment.Args
  }
}
