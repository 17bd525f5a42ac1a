package app.activities

import android.content.Intent
import android.net.Uri
import app.core2.AppHolder
import app.groups2.GroupRenderer
import app.model.TrackRegistry

/**
 * Actions on a group from its actions sheet; kind picks the action. Kind 1 (the only one the sheet
 * uses) goes to the group's discussion.
 */
class MultiActionLambda(private val group: GroupRenderer, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            else -> {
                for (tracker in TrackRegistry.listeners) {
                    tracker.track(
                        "action.groups.go_to_discussion",
                        "group_name" to group.name,
                        "contextGo_to_discussion" to "group_actions",
                        "type" to group.platform?.value
                    )
                }
                // Without a discussion link only the event is sent. NEW_TASK lets the application
                // context start the view.
                val link = group.role ?: return Unit
                AppHolder.context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
        return Unit
    }
}
