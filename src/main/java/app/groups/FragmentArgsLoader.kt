package app.groups

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs

class FragmentArgsLoader(private val fragment: Fragment) :
    () -> GroupChatLinkFragment.Args {
    /**
     * Throws if arguments are null or hold no Args under the "args" key.
     */
    override fun invoke() = fragment.arguments?.getParcelable<ParcelableArgs>(
        "args"
    ) as GroupChatLinkFragment.Args
}
