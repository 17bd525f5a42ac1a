/*
 * Builds the subscription fragment's lazily created collaborators, selected by mode. Mode 0
 * finishes the hosting activity and returns Unit. Mode 1 gives the view holder, 2 a dialog
 * manager, 3 the header button binder and 4 a state handler. Any other mode gives a visibility
 * delegate over the animation, content, header and empty-state views.
 */
package app.subscriptions.ui

import android.app.Activity
import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.errors.ErrorViewHandler
import app.ui.insurance.ActionButtonBinder
import bike.cowboy.app.features.subscriptions.SubscriptionFragment
import app.state.StateHandler
import ui.visibility.ViewVisibilityDelegate

class SubscriptionLazyProvider(thisRef: SubscriptionFragment, mode: Int
) : () -> Any {
    val fragment = thisRef
    val index = mode

    override fun invoke(): Any {
        return when(index) {
            0 -> { val activity: Activity =
                    fragment.requireActivity()
                activity.finish()
            }
            1 -> SubscriptionViewHolder(fragment.binding)
            2 -> DialogManager(fragment)
            3 -> {
                ActionButtonBinder(fragment.binding.headerPanel)
            }
            // Mode 4 reads two other lazies of the fragment, which must cast to
            // ViewVisibilityDelegate and DialogManager. Errors go through ApiErrorHandler with
            // that dialog manager and through ErrorViewHandler on the empty-state view.
            4 -> { StateHandler(
                    fragment.thirdLazy.value as ViewVisibilityDelegate,
                    ErrorHandler(
                        ApiErrorHandler(
                            fragment,
                            fragment.toolbarHelper.value as DialogManager,
                    ),
                        ErrorViewHandler(fragment.binding.emptyState.root
                    )
                ),
            )            }
            else -> { ViewVisibilityDelegate(fragment.binding.animation,
                    fragment.binding.contentLayout,
                    fragment.binding.headerPanel.root,
                    fragment.binding.emptyState.root
                )            }
        }
    }

}
