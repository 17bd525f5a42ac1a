/*
 * Shows the first error message of an HTTP 400 ApiException as a banner and returns true; any
 * other throwable gives false.
 */
package app.ui2

import android.content.Context
import app.dashboard5.Message2
import app.beldeno.SnickersPresenter
import app.tasks2.ErrorDialogFactory
import bike.cowboy.api.ApiException

class ApiErrorHandler(val context: Context, val snickersInstanciator: SnickersPresenter) :
    (Throwable) -> Boolean {
  override fun invoke(throwable: Throwable) =
      throwable.let {
        if (it is ApiException && it.statusCode == 400) {
          it.errors
              ?.firstOrNull()
              ?.let {
                val message =
                    ErrorDialogFactory.createBanner(
                        Message2.TextMessage(it.message), context, "tripSentToStravaTag")
                snickersInstanciator.show(message)
              }
          // True even when the error list is null or empty, in which case no banner is shown.
          true
        } else false
      }
}
