/*
 * Reads the fragment's "args" Parcelable and casts it to UserProfileFragment.Args. It throws
 * NullPointerException when arguments or that entry are missing, and ClassCastException when the
 * entry has another type.
 */
package app.profile

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.community.profile.UserProfileFragment

class UserProfileArgsProvider(val fragment: Fragment) : () -> UserProfileFragment.Args {
    override fun invoke(): UserProfileFragment.Args {
        return (fragment.arguments?.getParcelable<ParcelableArgs>("args")
            ?: throw NullPointerException("null cannot be cast to non-null type bike.cowboy.app.features.community.profile.UserProfileFragment.Args")) as UserProfileFragment.Args
    }
}
