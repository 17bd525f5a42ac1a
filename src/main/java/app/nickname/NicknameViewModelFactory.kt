/*
 * Case 0 creates a DialogManager. Any other case creates a StateHandler that pairs a dialog
 * controller without a success dialog with an error handler. Both of those share the fragment's
 * dialogManager and throw if the fragment is not attached.
 */
package app.nickname

import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.state.StateHandler
import bike.cowboy.app.features.onboarding.setup.nickname.BikeNicknameFragment as NicknameFragment

class NicknameViewModelFactory(private val fragment: NicknameFragment, private val caseIndex: Int) : () -> Any {

    override fun invoke(): Any = when (caseIndex) {
        0 -> DialogManager(fragment)
        else -> {
            val stateDialogController = StatefulDialogController(fragment.requireActivity(), fragment.dialogManager, successDialog = null)
            val apiErrorHandler = ApiErrorHandler(fragment.requireActivity(), fragment.dialogManager)

            StateHandler(
                stateDialogController,
                ErrorHandler(apiErrorHandler)
            )
        }
    }
}
