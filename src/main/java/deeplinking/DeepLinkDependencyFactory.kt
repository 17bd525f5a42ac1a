/*
 * Builds one of three dependencies for the deep-linking activity, chosen by kind. 0 gives a
 * ContextHolder and 1 a DialogManager. Any other value gives a StateHandler whose error handler
 * reads the activity's intentHandler value as a DialogManager.
 */
package deeplinking

import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.state.StateHandler
import bike.cowboy.app.features.deeplinking.DeepLinkingActivity

internal class DeepLinkDependencyFactory(
    val activity: DeepLinkingActivity,
    val kind: Int
) : Function0<Any> {
  override fun invoke() = when (kind) {
    0 -> ContextHolder(activity)
    1 -> DialogManager(activity)
    else -> StateHandler(
        null,
        errorHandler = ErrorHandler(
            ApiErrorHandler(activity, activity.intentHandler.value as DialogManager)
        )
    )
  }
}
