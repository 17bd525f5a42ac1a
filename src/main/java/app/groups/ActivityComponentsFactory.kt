/*
 * Builds one of two helpers for GroupDetailsActivity, chosen by mode: 0 yields a DialogManager,
 * and any other value yields a StateHandler that switches visibility among the animation view,
 * fragment container and toolbar and sends errors through ApiErrorHandler and a toolbar
 * ErrorViewHandler.
 */
package app.groups

import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.errors.ErrorViewHandler
import bike.cowboy.app.features.community.groups.details.GroupDetailsActivity
import ui.visibility.ViewVisibilityDelegate
import app.state.StateHandler

class ActivityComponentsFactory(
    private val activity: GroupDetailsActivity,
    private val mode: Int
) : Function0<Any> {
    /**
     * The non-zero branch reads activity.dialogManager, so that manager has to be available before
     * this branch is invoked.
     */
    override fun invoke() = when (mode) {
        0 -> DialogManager(activity)
        else -> StateHandler(
            ViewVisibilityDelegate(
                activity.binding.animationView,
                activity.binding.fragmentContainer,
                null,
                activity.binding.toolbar.root
            ),
            ErrorHandler(ApiErrorHandler(activity, activity.dialogManager), *arrayOf(
                ErrorViewHandler(
                    activity.binding.toolbar.root
                )
            ))
        )
    }

}
