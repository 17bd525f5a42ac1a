/*
 * Builds the collaborators of SocialLinkFragment on demand, choosing one by index. Each is built
 * from the fragment's binding views, its args and helpers the fragment already holds.
 */
package app.profile.edit

import bike.cowboy.app.R
import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.groups.picture.EndIconController
import app.phone.TextInputPresenter
import app.beldeno.SnickersPresenter
import app.state.StateHandler
import app.validation.UrlValidator
import app.validation.InputValidator as Validator
import app.ui.binding2.InputFieldBinding
import bike.cowboy.app.features.community.profile.edit.SocialLinkFragment

class ProfileEditCellFactory(
    val fragment: SocialLinkFragment,
    val index: Int,
) : () -> Any? {
    /**
     * Index 0 builds the DialogManager, 1 the SnickersPresenter, 2 the StateHandler, and anything
     * else the TextInputPresenter.
     */
    override fun invoke(): Any? = when (index) {
        0 -> DialogManager(fragment)
        1 -> SnickersPresenter(fragment, fragment.binding.beldenoContainer)
        // The error handler casts fragment.valueLauncher to DialogManager, so that property must
        // already hold a DialogManager or this throws ClassCastException. ApiErrorHandler receives
        // that dialog manager, and ProfileEditResultLambda with index 1 decides whether an HTTP
        // 422 error is shown as a snackbar.
        2 -> StateHandler(
            visibilityDelegate = EndIconController(
                fragment,
                fragment.binding.textInputLayout.inputLayout
            ),
            errorHandler = ErrorHandler(
                ApiErrorHandler(
                    fragment,
                    fragment.valueLauncher as DialogManager
                ),
                ProfileEditResultLambda(fragment, 1) as (Throwable) -> Any?,
            ),
        )
        else -> {
            // Only Facebook links get an extra UrlValidator carrying the invalid-URL message.
            // Every other platform passes an empty validator array, leaving the presenter's own
            // checks.
            val extras: List<Validator> = if (fragment.args.socialType == SocialPlatform.FACEBOOK) {
                listOf(
                    UrlValidator(fragment.requireContext().getString(R.string.validation_url_invalid))
                )
            } else emptyList()
            // The Boolean callback passed here is BooleanIgnoreLambda, so whatever Boolean the
            // presenter reports is ignored.
            TextInputPresenter(
                InputFieldBinding.bind(fragment.binding.textInputLayout.root),
                extras.toTypedArray(),
                BooleanIgnoreLambda,
            )
        }
    }
}
