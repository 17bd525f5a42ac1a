/*
 * Click action that opens the group members screen for the renderer's group, passing the group id
 * inside an "args" extra.
 */
package app.ui.community

import android.content.Intent
import app.core2.AppHolder
import app.groups2.GroupRenderer
import bike.cowboy.app.features.community.groups.details.members.GroupMembersActivity
import ui.view.getRootContext

class ShowMembersAction(
    private val coordinator: GroupCoordinator,
    private val groupRenderer: GroupRenderer,
) : () -> Unit {
    override fun invoke() {
        val b = coordinator.binding
        val context = b.getRootContext()

        // The intent is built with the application context but started from the row's root
        // context.
        val intent = Intent(AppHolder.context, GroupMembersActivity::class.java).apply {
            putExtra("args", GroupMembersActivity.Args(groupId = groupRenderer.groupId))
        }

        context.startActivity(intent)
    }
}
