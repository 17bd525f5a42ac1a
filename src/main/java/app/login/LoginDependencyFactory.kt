/*
 * Lazily builds the login fragment's collaborators, and each invoke constructs a new instance from
 * the fragment's binding, activity or repository at that moment. It must run while the fragment is
 * attached and its binding exists, because requireActivity throws IllegalStateException otherwise.
 */
package app.login

import bike.cowboy.app.R
import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.errors.handlers.LoginErrorHandler
import bike.cowboy.app.R.string as StringResources
import app.phone.TextInputPresenter
import app.beldeno.SnickersPresenter
import app.validation.InputValidator
import app.validation3.EmailValidator
import app.validation3.PasswordValidator
import app.validation3.PhoneValidator
import com.google.android.libraries.navigation.internal.kd.A_2
import com.afollestad.materialdialogs.MaterialDialog
import app.state.StateHandler

/**
 * The type selects what is built: 0 the dialog manager, 1 the email presenter, 2 the password
 * presenter, 3 the snickers presenter, and anything else the state handler.
 */
class LoginDependencyFactory(
    val fragment: LoginFragment,
    val type: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            0 -> DialogManager(fragment)
            // The header input is checked with a phone validator and an email validator and
            // reports to the shared email callback.
            1 -> TextInputPresenter(
                fragment.binding.headerBinding,
                arrayOf<InputValidator?>(
                    PhoneValidator(),
                    EmailValidator()
                ),
                BooleanValidationAction.EMAIL_VALIDATOR)
            // The secondary input pairs the same phone validator type with a password validator
            // and reports to the password callback.
            2 -> TextInputPresenter(
                    fragment.binding.secondaryBinding,
                    arrayOf<InputValidator?>(
                        PhoneValidator(),
                        PasswordValidator()
                    ),
                    BooleanValidationAction.PASSWORD_VALIDATOR)
            3 -> SnickersPresenter(fragment, fragment.binding.snickersContainer)
            else -> {
                // The progress dialog is created here but is only handed over as the controller's
                // loading dialog.
                val progressDialog = MaterialDialog(fragment.requireActivity()).apply {
                    message(StringResources.cby_common_progress)
                }

                // Errors go to an ErrorHandler that combines the API handler with the
                // login-specific handler built from the session helper.
                StateHandler(
                        StatefulDialogController(
                                fragment.requireActivity(), fragment.repository, loadingDialog = progressDialog),
                                ErrorHandler(ApiErrorHandler(fragment, fragment.repository),
                                        LoginErrorHandler(fragment.sessionHelper, fragment.requireActivity()))
                )
            }
        }
    }
}
