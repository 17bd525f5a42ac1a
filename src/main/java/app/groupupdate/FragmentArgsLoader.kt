/*
 * Supplies the fragment's launch arguments on demand: each invoke reads the parcelable stored
 * under "args" and casts it to SocialUpdateFragment.Args, throwing if it is absent.
 */
package app.groupupdate

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.community.groups.update.SocialUpdateFragment
import kotlin.jvm.internal.Lambda

class FragmentArgsLoader(
    private val updateFragment: Fragment
) : Lambda<SocialUpdateFragment.Args>(0), Function0<SocialUpdateFragment.Args> {
    override fun invoke(): SocialUpdateFragment.Args {
        return (updateFragment.arguments?.getParcelable<ParcelableArgs>("args") as SocialUpdateFragment.Args)
    }
}
