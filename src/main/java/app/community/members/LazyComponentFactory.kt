/*
 * Builds one of several fragment collaborators, chosen by a fixed index, so every lazy holder can
 * use the same factory class. Indexes 0 to 3 give a dialog manager, an API error handler on the
 * error view, a load of the current page and a state handler. Any other index gives a visibility
 * delegate over the loading animation and the error view. Index 3 reads three other lazy values,
 * so building it also creates those collaborators if they do not exist yet.
 */
package app.community.members

import app.dialog3.DialogManager
import app.errordialog.DialogErrorHandler
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.state.StateHandler
import bike.cowboy.app.features.community.groups.details.members.GroupMembersFragment
import ui.visibility.ViewVisibilityDelegate

class LazyComponentFactory(private val fragment: GroupMembersFragment, private val index: Int) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> DialogManager(fragment)
            1 -> {
                val binding = fragment.binding
                ApiErrorHandler(binding.errorView)
            }
            2 -> {
                val args = fragment.itemDecoration.value
                // Index 2 produces no object: it starts loading members for the page held by
                // itemDecoration and returns Unit.
                fragment.loadMembers(args.currentPage)
                Unit
            }
            3 -> {
                val loadingDelegate = fragment.loadingSection.value
                val dialogHandler = fragment.errorSection.value
                val apiErrorHandler = DialogErrorHandler(fragment, dialogHandler)
                val snackbarHandler = fragment.snackbarHost.value
                // Combines dialog-based and snackbar error handling into the single handler that
                // the StateHandler uses alongside the loading delegate.
                val errorHandler = ErrorHandler(apiErrorHandler, snackbarHandler)
                StateHandler(
                    loadingDelegate = loadingDelegate,
                    errorHandler = errorHandler
                )
            }
            else -> {
                val binding = fragment.binding
                ViewVisibilityDelegate(
                    binding.loadingAnimation,
                    null,
                    null,
                    binding.errorView.root
                )
            }
        }
    }
}
