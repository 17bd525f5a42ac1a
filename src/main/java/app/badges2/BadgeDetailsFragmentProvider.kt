/*
 * Builds one of two helpers for a badge details fragment, chosen by the index given at
 * construction. Index 0 gives a dialog manager bound to the fragment. Any other index gives a
 * state handler over the badge Lottie view, the view pager and the badge layout root, with errors
 * going to an API error handler and to an error view on that root.
 */
package app.badges2

import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.errors.ErrorViewHandler
import app.state.StateHandler
import bike.cowboy.app.features.community.badges.details.BadgeDetailsFragment
import ui.visibility.ViewVisibilityDelegate

class BadgeDetailsFragmentProvider(
    private val fragment: BadgeDetailsFragment,
    private val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                DialogManager(
                    fragment
                )
            }

            else -> {
                // This branch reads fragment.binding and fragment.dialogManager, so both must be
                // ready before the provider is invoked with a non-zero index.
                StateHandler(
                    ViewVisibilityDelegate(
                        fragment.binding.badgeLottie,
                        fragment.binding.viewPager,
                        null,
                        fragment.binding.badgeLayout.root,
                    ),
                    ErrorHandler(
                        ApiErrorHandler(
                            fragment,
                            fragment.dialogManager
                        ),
                        *arrayOf(
                            ErrorViewHandler(
                                fragment.binding.badgeLayout.root
                            )
                        )
                    )
                )
            }
        }
    }
}
