/*
 * A lazy factory for the helpers of ProfileGroupsFragment, chosen by observerKey. Key 0 gives a
 * DialogManager. Key 1 gives a StateHandler for API errors only. Any other key gives a
 * StateHandler that also switches which views are visible.
 */
package app.leaderboard.setup

import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.errors.ErrorViewHandler
import app.state.StateHandler
import ui.visibility.ViewVisibilityDelegate

internal class ProfileLazyFactory(
    private val fragment: ProfileGroupsFragment,
    private val observerKey: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (observerKey) {
            0 -> DialogManager(fragment)
            1 -> {
                // Reading header.value creates the key-0 DialogManager if it does not exist yet.
                // Keys 1 and 2 share that one instance.
                val dialogManager = fragment.header.value as DialogManager
                val apiHandler = ApiErrorHandler(fragment, dialogManager)
                val errorHandler = ErrorHandler(apiHandler)
                StateHandler(errorHandler = errorHandler, visibilityDelegate = null)
            }
            else -> {
                // The loading animation, the grid and the picker include, which serves as the
                // error view, become the states that the delegate switches between.
                val visibilityDelegate = ViewVisibilityDelegate(
                    fragment.binding.lavAnimLoading,
                    fragment.binding.recyclerView,
                    null,
                    fragment.binding.pickerView.root
                )
                val dialogManager = fragment.header.value as DialogManager
                val apiHandler = ApiErrorHandler(fragment, dialogManager)
                // Besides the dialog-based API handling, errors are also shown in the picker view.
                val errorHandler = ErrorHandler(
                    apiHandler,
                    ErrorViewHandler(
                        errorView = fragment.binding.pickerView.root
                    )
                )
                StateHandler(visibilityDelegate, errorHandler)
            }
        }
    }
}
