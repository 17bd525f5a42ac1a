/*
 * Receives the outcome of picking a picture for one slot. A success uploads the File for that
 * slot, and a failure shows an error banner through the fragment's SnickersPresenter.
 */
package app.groupupdate

import app.beldeno.SnickersFactory
import app.beldeno.SnickersPresenter
import app.core2.Outcome
import app.profile.edit.AccountInfo
import app.beldeno.BannerData
import bike.cowboy.app.features.community.groups.update.SocialUpdateFragment
import java.io.File
import kotlin.jvm.internal.Lambda

class UploadResultHandler(
    private val updateFragment: SocialUpdateFragment,
    private val imageType: AccountInfo
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // Any Outcome other than Success or Failure reaches the empty branch and does nothing.
        val it = p1 as Outcome
        when (it) {
            is Outcome.Success -> {
                // The success value must be a File, or the cast throws.
                updateFragment.uploadImage(it.value as File, imageType)
            }

            is Outcome.Failure -> {
                // Failures without a message are ignored.
                (it.value as Throwable).message?.let {
                    (updateFragment.coverPicker.value as SnickersPresenter).show(
                        SnickersFactory.createErrorWithText(
                            updateFragment.requireActivity(),
                            it,
                            "error"
                        )
                    )
                }
            }

            else -> Unit
        }
    }
}
