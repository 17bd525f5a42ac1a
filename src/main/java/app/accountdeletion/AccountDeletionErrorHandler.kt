/*
 * Treats a Throwable as handled only when it is an ApiException with status 422. In that case it
 * shows a banner with the first server error message, if one exists, through the presenter. Any
 * other throwable returns false.
 */
package app.accountdeletion

import android.content.Context
import app.dashboard5.Message2 as Message
import app.beldeno.SnickersPresenter
import app.tasks2.ErrorDialogFactory
import bike.cowboy.api.ApiException

class AccountDeletionErrorHandler(
    private val context: Context,
    private val snickersInstanciator: SnickersPresenter
) : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean {
        val error = (throwable as? ApiException) ?: return false
        if (error.statusCode != HTTP_UNPROCESSABLE_ENTITY) return false

        val firstError = error.errors?.firstOrNull()
        if (firstError != null) {
            val dialog = ErrorDialogFactory.createBanner(
                Message.TextMessage(firstError.message),
                context,
                "accountDeletionErrorTag"
            )
            snickersInstanciator.show(dialog)
        }

        // Returns true even when the error list is null or empty, so a 422 is consumed without
        // showing any banner.
        return true
    }

    companion object {
        private const val HTTP_UNPROCESSABLE_ENTITY = 422
    }
}
