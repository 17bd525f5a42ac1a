/*
 * Turns a thrown error into a user-facing banner when it is an ApiException with status 422,
 * returning true when it handled the error and false otherwise, so the caller can fall back to its
 * own handling. The banner text is the message of the first reported error.
 */
package app.maintenance

import app.beldeno.SnickersFactory
import android.app.Activity
import app.beldeno.BannerData
import app.beldeno.SnickersPresenter
import bike.cowboy.api.ApiException

class InvalidCredentialsErrorHandler(
    private val snickersInstanciator: SnickersPresenter,
    private val activity: Activity,
) : Function1<Throwable, Boolean> {
    override fun invoke(throwable: Throwable): Boolean {
        if (throwable is ApiException) {
            if (throwable.statusCode == 422) {
                // An empty or null error list leaves this null, so the banner is built with a null
                // message.
                val error = throwable.errors?.firstOrNull()
                snickersInstanciator.show(
                    SnickersFactory.createErrorWithText(
                        activity,
                        error?.message,
                        "tag_beldeno_invalid_credentials"
                    )
                )
                return true
            }
        }
        return false
    }

    companion object
}
