/*
 * Click action that opens a user's profile screen, passing the user id inside an "args" extra.
 */
package app.ui.community

import android.content.Intent
import app.core2.AppHolder
import bike.cowboy.app.features.community.profile.UserProfileActivity
import ui.view.getRootContext

class ShowProfileAction(
    private val coordinator: GroupCoordinator,
    private val userId: String,
) : () -> Unit {
    override fun invoke() {
        val b = coordinator.binding
        val context = b.getRootContext()

        // The intent is built with the application context and started from the row's root
        // context.
        val intent = Intent(AppHolder.context, UserProfileActivity::class.java).apply {
            putExtra("args", UserProfileActivity.Args(userId))
        }

        context.startActivity(intent)
    }
}
