/*
 * Supplies the fragment's Args on each call by reading the parcelable stored under "args" and
 * casting it to Args.
 */
package app.badges2

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.community.badges.details.BadgeDetailsItemFragment.Args

internal class BadgeDetailsArgsProvider(private val fragment: Fragment) : () -> Args
{
    override fun invoke(): Args {
        return fragment.arguments?.getParcelable<ParcelableArgs>("args") as Args
    }
}
