/*
 * Holds the activity-scoped ReviewViewModel and a lazily built StateHandler that shows dialogs
 * through a StatefulDialogController and routes errors through ApiErrorHandler.
 */
package viewmodel

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import app.errorhandler.ApiErrorHandler
import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController
import app.errorhandling.ErrorHandler
import app.ui.kit.Coordinator
import app.update2.ReviewViewModel
import app.state.StateHandler

class ActivityViewModels(
    val activity: FragmentActivity
) : Coordinator {

    val viewModel: ReviewViewModel by activity.viewModels()

    /**
     * Both the dialog controller and the API error handler read stateLazy.value, so they share one
     * DialogManager. Declaring stateLazy later works because this block only runs on first access
     * of errorHandler, after construction.
     */
    private val presenterLazy = lazy {
        StateHandler(
            visibilityDelegate = StatefulDialogController(
                activity,
                stateLazy.value,
                successDialog = null,
                errorDialog = null
            ),
            errorHandler = ErrorHandler(
                ApiErrorHandler(activity, stateLazy.value)
            )
        )
    }

    /** The dialog and API error presenter, built on first access. */
    val errorHandler: StateHandler get() = presenterLazy.value

    private val stateLazy = lazy {
        DialogManager(activity)
    }
}
