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

class SubscriptionLazyProvider(val fragment: SubscriptionFragment, val index: Int
) : () -> Any {
    override fun invoke(): Any {
        // Index 0 finishes the host activity and yields Unit. Indices 1 to 4 build the view
        // holder, dialog manager, empty-view button binder and state handler, and anything else
        // builds the visibility delegate.
        return when(index) {
            0 -> { val activity: Activity =
                    fragment.requireActivity()
                activity.finish()
            }
            1 -> SubscriptionViewHolder(fragment.binding)
            2 -> DialogManager(fragment)
            3 -> {
                ActionButtonBinder(fragment.binding.emptyView)
            }
            4 -> { StateHandler(
                    fragment.toolbarLazy.value,
                    ErrorHandler(
                        ApiErrorHandler(
                            fragment,
                            fragment.toolbarHelper.value,
                    ),
                        ErrorViewHandler(fragment.binding.headerPanel.root
                    )
                ),
            )            }
            else -> { ViewVisibilityDelegate(fragment.binding.animation,
                    fragment.binding.contentLayout,
                    fragment.binding.emptyView.root,
                    fragment.binding.headerPanel.root
                )            }
        }
    }

}
