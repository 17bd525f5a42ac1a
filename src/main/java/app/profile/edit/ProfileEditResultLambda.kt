/*
 * Handles two fragment callbacks, chosen by index. Index 0 submits the current text input value.
 * Any other index treats the argument as an error and returns whether it was handled.
 */
package app.profile.edit

import bike.cowboy.app.R
import app.beldeno.SnickersFactory
import app.beldeno.BannerData
import app.beldeno.SnickersPresenter
import app.phone.TextInputPresenter
import bike.cowboy.api.ApiException
import bike.cowboy.app.features.community.profile.edit.SocialLinkFragment

class ProfileEditResultLambda(
    val fragment: SocialLinkFragment,
    val index: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (index) {
        // p1 must be a Number or the cast throws. The submitted value is read from editTextHelper,
        // which must be a TextInputPresenter.
        0 -> {
            (p1 as Number).toInt()
            fragment.submitValue((fragment.editTextHelper as TextInputPresenter).readValue())
            Unit
        }
        else -> {
            val e = p1 as Throwable
            // Only an ApiException with status 422 is handled: it shows an error snackbar and
            // returns true. Facebook links use a different string resource from the other
            // platforms' unexpected_error_message. Any other error returns false and leaves it
            // unhandled.
            if (e is ApiException && e.statusCode == 422) {
                (fragment.typeLauncher as SnickersPresenter).show(
                    SnickersFactory.createErrorWithText(
                        fragment.requireActivity(),
                        fragment.getString(
                            if (fragment.args.socialType == SocialPlatform.FACEBOOK) 2131952513 else R.string.unexpected_error_message
                        ),
                        "error",
                    )
                )
                true
            } else {
                false
            }
        }
    }
}
