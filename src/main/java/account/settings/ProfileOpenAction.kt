/*
 * Logs an "action.profile.view" event to every tracker, then opens a profile-related screen from
 * the binding's root context.
 */
package account.settings

import android.content.Intent
import app.core2.AppHolder
import app.model.TrackRegistry
import app.auth.lambdas.UserRenderer
import bike.cowboy.app.features.community.groups.welcome.CommunityWelcomeActivity
import bike.cowboy.app.features.community.profile.UserProfileActivity
import ui.view.getRootContext

class ProfileOpenAction(
    private val views: SettingsViews, private val viewModel: UserRenderer,
) : Function0<Unit> {
    override fun invoke() {
        // Tracking runs before navigation, so the event is sent even if starting the activity then
        // fails.
        for (tracker in TrackRegistry.listeners) {
            tracker.track("action.profile.view")
        }
        getRootContext(views.binding).startActivity(

            when (viewModel.hasPhoto) {
                true -> {
                    val args = UserProfileActivity.Args(viewModel.user.uuid)
                    Intent(AppHolder.context, UserProfileActivity::class.java).apply {
                        putExtra("args", args)
                    }
                }

                else -> Intent(AppHolder.context, CommunityWelcomeActivity::class.java)
            }
        )
    }
}
