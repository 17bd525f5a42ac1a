/*
 * Builds one of three objects for the help fragment, chosen by index. Index 0 gives a
 * FeedbackScreenBinder wired to the fragment's binding, view models and state handler. Index 1
 * gives a DialogManager. Any other index gives a StateHandler.
 */
package app.help

import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.state.StateHandler
import ui.visibility.ViewVisibilityDelegate

class ProviderLambda(private val owner: HelpFragment, private val index: Int) : () -> Any {
  override fun invoke(): Any =
    when (index) {
      0 -> {
        val binding = owner.binding
        val viewModel = owner.viewModel
        val navigator = owner.maintenanceVm
        val stateHandler = owner.stateHandler
        val disposables = owner.adapterItems
        FeedbackScreenBinder(binding, owner, disposables, viewModel, navigator, stateHandler)
      }

      1 -> {
        DialogManager(owner)
      }

      else -> {
        val visibilityDelegate = ViewVisibilityDelegate(null, null, null, null)
        val dialogManager = owner.dialogManager
        val apiErrorHandler = ApiErrorHandler(owner, dialogManager)
        val errorHandler = ErrorHandler(apiErrorHandler)
        StateHandler(visibilityDelegate, errorHandler)
      }
    }
}
