package app.groups

import android.view.View
import androidx.core.app.ShareCompat
import app.groups2.GroupsBindingHolder
import app.model.TrackRegistry
import ui.view.rootContext

/**
 * Clicks on the group's share controls; kind picks the control and what the three values hold.
 * Kind 2 is a caption of the group actions sheet (group, its GroupDetailsBinder2 and the sheet's
 * binding); kind 3 is the share button of the share section (group name, the button's holder and
 * the invitation URL).
 */
class GroupShareClickHandler(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // Runs the share action the sheet holds for the current invitation; until an
            // invitation has loaded there is none and the tap does nothing.
            2 -> {
                (second as GroupDetailsBinder2).leaveCallback?.invoke()
            }
            else -> {
                val groupName = first as String
                val holder = second as GroupsBindingHolder
                val shareUrl = third as String
                for (tracker in TrackRegistry.listeners) {
                    tracker.track(
                        "action.groups.share",
                        "group_name" to groupName,
                        "contextShare" to "group_details",
                    )
                }
                // The invitation URL is shared as plain text through the system chooser.
                val context = holder.binding.rootContext
                ShareCompat.IntentBuilder(context)
                    .setType("text/plain")
                    .setChooserTitle(context.getString(2131952544))
                    .setText(shareUrl)
                    .startChooser()
            }
        }
    }
}
