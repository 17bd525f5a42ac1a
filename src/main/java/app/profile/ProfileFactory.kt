/*
 * Builds objects for a UserProfileActivity by type. Type 0 returns a DialogManager. Any other
 * value returns a StateHandler that toggles the activity's animation view and sends API errors
 * through the activity's dialog manager. Reading both lazies' values here creates them if they
 * were not yet created.
 */
package app.profile

import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.state.StateHandler
import ui.visibility.ViewVisibilityDelegate
import bike.cowboy.app.features.community.profile.UserProfileActivity

class ProfileFactory(
    private val activity: UserProfileActivity,
    private val type: Int,
) : () -> Any {
    override fun invoke(): Any = when (type) {

        0 -> DialogManager(
            activity
        )
        else -> StateHandler(
            ViewVisibilityDelegate(
                activity.layoutInflaterLazy.value.animationView
            ), ErrorHandler(
                ApiErrorHandler(
                    activity,
                    activity.dialogManagerLazy.value,
                )
            )
        )
    }
}
