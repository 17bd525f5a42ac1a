package app.groups

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs

class FragmentArgsLoader(private val fragment: Fragment) :
    () -> GroupChatLinkFragment.GroupChatLinkArgs {
    /**
     * Throws if arguments are null or hold no GroupChatLinkArgs under the "args" key.
     */
    override fun invoke() = fragment.arguments?.getParcelable<ParcelableArgs>(
        "args"
    ) as GroupChatLinkFragment.GroupChatLinkArgs
}
