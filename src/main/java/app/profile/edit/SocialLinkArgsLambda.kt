/*
 * Reads the fragment's "args" parcelable and returns it as SocialLinkFragment.Args.
 */
package app.profile.edit

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.community.profile.edit.SocialLinkFragment

class SocialLinkArgsLambda(
    val fragment: Fragment,
) : () -> SocialLinkFragment.Args {
    override fun invoke(): SocialLinkFragment.Args {
        // Missing arguments or a missing "args" entry throw NullPointerException. An entry of
        // another ParcelableArgs type throws ClassCastException at the cast below.
        val raw = fragment.arguments?.getParcelable<ParcelableArgs>("args")
            ?: throw NullPointerException("null cannot be cast to non-null type bike.cowboy.app.features.community.profile.edit.SocialLinkFragment.Args")
        return raw as SocialLinkFragment.Args
    }
}
