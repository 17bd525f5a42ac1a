package app.groups

import android.content.Intent
import bike.cowboy.app.features.community.groups.details.GroupDetailsFragment
import ui.view.rootContext as context
import app.groups2.GroupInvite
import androidx.core.app.ShareCompat.IntentBuilder
import app.groups.FragmentDependencyProvider as GroupDetailsCallback

/**
 * Type 0 copies the invite code through the group actions coordinator. Any other value shares the code
 * as plain text through a chooser.
 */
class GroupActionCallback(
    private val fragment: GroupDetailsFragment,
    private val shareInfo: GroupInvite,
    private val type: Int,
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                fragment.groupActionsCoordinator.copyToClipboard(
                    shareInfo.inviteCode
                ) { GroupDetailsCallback(fragment, 7)() }
            }
            else -> {
                val activity = fragment.requireActivity()
                val chooserTitle = fragment.binding.context.getString(2131952544)
                val groupCode = shareInfo.inviteCode

                // The type, chooser title and text extra must all be set before start() launches
                // the intent.
                val builder = IntentBuilder(activity)
                val intent = builder.intent
                intent.type = "text/plain"
                builder.setChooserTitle(chooserTitle)
                // Cast selects the CharSequence overload of putExtra
                intent.putExtra(Intent.EXTRA_TEXT, groupCode as CharSequence)
                builder.startChooser()
            }
        }
    }
}
