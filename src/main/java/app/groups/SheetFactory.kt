/*
 * Factory for the fragment's dialog helpers. Case 0 builds the DialogManager. Any other case
 * builds a StateHandler whose dialog controller and API error handler both take
 * fragment.dialogManager().
 */
package app.groups

import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.state.StateHandler

class SheetFactory(private val fragment: LazyFactoryIndex, private val caseIndex: Int) :
    () -> Any {

  override fun invoke(): Any {
    when (caseIndex) {
      0 -> return DialogManager(fragment.fragment)
      else -> {
        val dialogHost = StatefulDialogController(fragment.fragment.requireActivity(), fragment.dialogManager(), title = null, message = null)
        val errorHandler = ErrorHandler(ApiErrorHandler(fragment.fragment, fragment.dialogManager()))
        return StateHandler(dialogHost, errorHandler)
      }
    }
  }
}
