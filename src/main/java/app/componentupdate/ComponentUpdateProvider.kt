/*
 * Builds the failed update screen's helpers on demand, choosing one by an integer mode fixed at
 * construction. Modes 0 to 3 give the Bluetooth error handler, pairing controller, dialog manager
 * and banner presenter. Mode 4 and any other value give error handler chains. Each call returns a
 * new instance typed as Any, which the caller must cast.
 */
package app.componentupdate

import app.beldeno.SnickersPresenter
import app.cybenia.BluetoothErrorHandler
import app.cybenia.PairingController
import app.errorhandling.ErrorHandler
import app.errorhandler.SignOutErrorHandler
import app.errorhandler.ApiErrorHandler
import app.dialog3.DialogManager
import com.afollestad.materialdialogs.MaterialDialog
import bike.cowboy.app.features.components_update.ComponentUpdateFailedFragment

class ComponentUpdateProvider(
    private val fragment: ComponentUpdateFailedFragment,
    private val mode: Int
) : () -> Any {
    override fun invoke(): Any = when (mode) {
        0 -> {
            BluetoothErrorHandler(
                fragment,
                fragment.navigator,
                fragment.dialogHelper as SnickersPresenter,
                fragment.analyticsTracker as PairingController,
                // Bluetooth error dialogs show the error's title and message with an OK button.
                { title, message ->
                    MaterialDialog(fragment.requireActivity()).title(text = title).message(text = message).positiveButton(android.R.string.ok)
                }
            )
        }
        1 -> {
            PairingController(
                null,
                fragment,
                fragment.dialogHelper as SnickersPresenter,
                fragment.viewModel.bikeStateLiveData(),
                fragment.secondaryViewModel
            )
        }
        2 -> {
            DialogManager(fragment)
        }
        3 -> {
            SnickersPresenter(fragment, fragment.binding.snickersContainer)
        }
        4 -> {
            // Mode 4 chains sign-out handling, the fragment's error checker and
            // ComponentErrorHandler in mode 0, which reports every error to the activity's
            // updatable.
            ErrorHandler(
                SignOutErrorHandler(),
                defaultErrorHandler(),
                ComponentErrorHandler(fragment, 0)
            )
        }
        else -> {
            // Any other mode puts API error handling first and ends with ComponentErrorHandler in
            // mode 1, which writes DFU errors into the title.
            ErrorHandler(
                ApiErrorHandler(
                    fragment.requireActivity(),
                    fragment.navigator
                ),
                defaultErrorHandler(),
                ComponentErrorHandler(fragment, 1)
            )
        }
    }

    /**
     * The fragment's Bluetooth errors go through its error checker, as a failed update state does.
     */
    private fun defaultErrorHandler(): (Throwable) -> Any? =
        { throwable -> fragment.errorChecker.handleError(throwable, Unit::class) }
}
