/*
 * Builds one of two activity-scoped helpers on demand, chosen by kind. Kind 0 gives a
 * DialogManager tied to the activity as lifecycle owner. Any other kind gives a StateHandler with
 * the animation view as loading view, the fragment container as content, no empty view and the
 * toolbar root as error view. Its errors go through ApiErrorHandler, backed by the activity's view
 * model, and an ErrorViewHandler.
 */
package care.confirmation.ui

import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.errors.ErrorViewHandler
import bike.cowboy.app.features.care.confirmation.ServiceRequestConfirmationActivity
import app.state.StateHandler
import ui.visibility.ViewVisibilityDelegate

class ViewModelInitializer(private val activity: ServiceRequestConfirmationActivity, private val kind: Int) :
    () -> Any {
    /**
     * The result is typed Any, so callers cast it to the type that matches the kind they passed.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> DialogManager(
                lifecycleOwner = activity
            )

            else -> {
                // The activity's binding and viewModel are read at invoke time, not at
                // construction.
                StateHandler(
                    visibilityDelegate = ViewVisibilityDelegate(
                        loadingView = activity.binding.animationView,
                        contentView = activity.binding.fragmentContainer,
                        emptyView = null,
                        errorView = activity.binding.toolbar.root
                    ),
                    errorHandler = ErrorHandler(
                        resolver = ApiErrorHandler(
                            activity,
                            activity.viewModel.value
                        ),
                        ErrorViewHandler(
                            errorView = activity.binding.toolbar.root
                        )
                    )
                )
            }
        }
}
