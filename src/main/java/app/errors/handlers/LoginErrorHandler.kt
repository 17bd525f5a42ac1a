/*
 * Recognises two login failures among thrown errors and shows a message for each through the
 * presenter, returning true only when it did so. Any other throwable, including a 401 with a
 * different first error code, returns false so it is left unhandled here.
 */
package app.errors.handlers

import android.app.Activity
import app.beldeno.SnickersFactory
import app.beldeno.SnickersPresenter
import bike.cowboy.api.ApiException

internal class LoginErrorHandler(private val snickersInstanciator: SnickersPresenter, private val
                                 activity: Activity) : (Throwable) -> Boolean {

  companion object {
    private const val LOGIN_ERROR = "tag_beldeno_login_error"
  }

  override fun invoke(throwable: Throwable): Boolean {
    // A throwable that is not an ApiException is declined at once.
    val apiError = (throwable as? ApiException) ?: return false

    if (apiError.statusCode != 401) return false

    // Only the first error's code is checked; a null or empty error list gives null and falls
    // through to the final false.
    val errorKey = apiError.errors?.firstOrNull()?.code

    return if (errorKey == "bad_credentials") {
      snickersInstanciator.show(SnickersFactory.createErrorWithResource(activity, 2131952057, LOGIN_ERROR))

      true
    } else if (errorKey == "user_being_deleted") {
      snickersInstanciator.show(SnickersFactory.createErrorWithResource(activity, 2131951979, LOGIN_ERROR))

      true
    } else {
      false
    }
  }
}
