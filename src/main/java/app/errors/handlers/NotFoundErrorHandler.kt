/*
 * Handles only an ApiException with status 404. It builds an error dialog from the exception, sets
 * a fixed message on it, shows it through the dialog manager and returns true. Every other
 * throwable returns false.
 */
package app.errors.handlers

import androidx.activity.ComponentActivity
import app.tasks2.ErrorDialogFactory
import bike.cowboy.api.ApiException
import app.dialog3.DialogManager

internal class NotFoundErrorHandler(private val activity: ComponentActivity, private val
                                    dialogInstanciator: DialogManager) : (Throwable) -> Boolean {

  override fun invoke(throwable: Throwable): Boolean {
    if (throwable is ApiException && throwable.statusCode == 404) {
      val dialog = ErrorDialogFactory.createErrorDialog(activity, throwable)
      dialog.message(2131952069)
      dialogInstanciator.showDefault(dialog)

      return true
    } else {
      return false
    }
  }
}
