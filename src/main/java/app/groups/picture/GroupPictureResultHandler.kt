/*
 * Routes the outcome of picking a picture. A Success carrying a File is uploaded through the
 * fragment, a Failure shows an error with the Throwable's message, and other outcomes are ignored.
 */
package app.groups.picture

import app.beldeno.SnickersFactory
import app.core2.Outcome
import app.beldeno.BannerData
import app.beldeno.SnickersPresenter
import java.io.File

class GroupPictureResultHandler(
    private val owner: GroupPictureFragment,
) : (Outcome) -> Unit {
    override fun invoke(outcome: Outcome) {
        if (outcome is Outcome.Success) {
            // A Success value that is not a File makes this cast throw.
            val file = outcome.value as File
            owner.uploadPicture(file)
            return
        }
        if (outcome is Outcome.Failure) {
            val snackbarHandler = owner.snackbarHandler
            val message = (outcome.value as Throwable).message
            (snackbarHandler.value as SnickersPresenter).show(
                SnickersFactory.createErrorWithText(
                    owner.requireActivity(),
                    message,
                    "error",
                ),
            )
        }
    }
}
