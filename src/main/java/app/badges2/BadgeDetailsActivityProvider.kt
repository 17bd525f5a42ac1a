/*
 * Builds one of two helpers for a badge details activity, chosen by the index given at
 * construction. Index 0 gives a dialog manager bound to the activity. Any other index gives a
 * state handler over the animation view, the fragment container and the toolbar root, with errors
 * going to an API error handler and to an error view on the toolbar root.
 */
package app.badges2

import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.errors.ErrorViewHandler
import app.state.StateHandler
import bike.cowboy.app.features.community.badges.details.BadgeDetailsActivity
import ui.visibility.ViewVisibilityDelegate

class BadgeDetailsActivityProvider(
    private val activity: BadgeDetailsActivity,
    private val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                DialogManager(
                    activity
                )
            }

            else -> {
                // This branch reads activity.binding and activity.dialogManager, so both must be
                // ready before the provider is invoked with a non-zero index.
                StateHandler(
                    ViewVisibilityDelegate(
                        activity.binding.animationView,
                        activity.binding.fragmentContainer,
                        null,
                        activity.binding.toolbar.root,
                    ),
                    ErrorHandler(
                        ApiErrorHandler(
                            activity,
                            activity.dialogManager
                        ),
                        *arrayOf(
                            ErrorViewHandler(
                                activity.binding.toolbar.root
                            )
                        )
                    )
                )
            }
        }
    }
}
