/*
 * Shows an error dialog for any ApiException and returns true for it; any other throwable returns
 * false.
 */
package app.errors.handlers

import android.app.Activity
import app.tasks2.ErrorDialogFactory
import bike.cowboy.api.ApiException
import app.dialog3.DialogManager

internal class UnprocessableErrorHandler(private val activity: Activity, private val dialogInstanciator:
DialogManager) : (Throwable) -> Boolean {

  override fun invoke(throwable: Throwable): Boolean {
    if (throwable is ApiException) {
      // Status 422 gets a fixed message set on the dialog; every other status shows the factory's
      // dialog unchanged.
      if (throwable.statusCode == 422) {
        val dialog = ErrorDialogFactory.createErrorDialog(activity, throwable)
        dialog.message(2131952001)
        dialogInstanciator.showDefault(dialog)

      } else {
        dialogInstanciator.showDefault(ErrorDialogFactory.createErrorDialog(activity, throwable))

      }

      // True for every status, not only 422.
      return true
    } else {
      return false
    }
  }
}
