package app.auth.lambdas

import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.errors.handlers.NotFoundErrorHandler
import app.errors.handlers.UnprocessableErrorHandler
import bike.cowboy.app.R.string as StringResources
import app.beldeno.SnickersPresenter
import bike.cowboy.app.features.onboarding.authentication.AuthenticationStepFragment
import com.google.android.libraries.navigation.internal.kd.A_2
import com.afollestad.materialdialogs.MaterialDialog
import app.dialog.listeners.DialogCancelListener
import app.state.StateHandler

/**
 * Creates the lazily initialised dependencies of [AuthenticationStepFragment], selected by [index]:
 * 0 the dialog manager, 1 and 2 the state handlers, 3 the API error handler, otherwise the snickers presenter.
 */
class AuthDependencyFactory(private val fragment: AuthenticationStepFragment, private val index: Int): () -> Any {

    /**
     * Any index other than 0–3, negatives included, yields the snickers presenter. Callers must
     * cast the result to the type their index produces.
     */
    override fun invoke(): Any = when (index) {
        0 -> DialogManager(fragment)
        1 -> {
            // requireActivity throws unless the fragment is attached, so branches 1 and 2 must run
            // only after attachment.
            val activity = fragment.requireActivity()
            val dialogHelper = fragment.dialogHelper
            val successDialog = MaterialDialog(fragment.requireActivity())
            successDialog.title(StringResources.cby_common_success)
            successDialog.message(A_2.k(StringResources.cby_common_ok, successDialog, null, 6, 2131952072))
            // Pressing the success dialog's button runs AuthActionHandler kind 0, which finishes
            // the activity.
            successDialog.positiveButton(StringResources.cby_common_ok) { AuthActionHandler(fragment, 0)(it) }
            successDialog.setOnCancelListener(DialogCancelListener(successDialog))
            // Index 1 adds not-found handling and builds its own ApiErrorHandler. Index 2 adds
            // unprocessable handling, also with its own ApiErrorHandler.
            StateHandler(
                StatefulDialogController(activity, dialogHelper, successDialog = successDialog),
                ErrorHandler(
                    ApiErrorHandler(fragment, fragment.dialogHelper),
                    *arrayOf<(Throwable) -> Boolean>(
                        NotFoundErrorHandler(fragment.requireActivity(), fragment.dialogHelper)
                    )
                )
            )
        }

        2 -> StateHandler(
            StatefulDialogController(fragment.requireActivity(), fragment.dialogHelper),
            ErrorHandler(
                ApiErrorHandler(fragment, fragment.dialogHelper),
                *arrayOf<(Throwable) -> Boolean>(
                    UnprocessableErrorHandler(fragment.requireActivity(), fragment.dialogHelper)
                )
            )
        )

        // Each call creates a new instance.
        3 -> ApiErrorHandler(fragment, fragment.dialogHelper)
        else -> SnickersPresenter(fragment, fragment.binding.beldenoContainer)
    }
}
