package app.componentupdate

import app.beldeno.BeldenoPresenter
import app.cybenia.BluetoothErrorHandler
import app.cybenia.CybeNiaController
import app.errorhandling.ErrorHandler
import app.errorhandler.SignOutErrorHandler
import app.errorhandler.ApiErrorHandler
import app.dialog3.DialogManager
import app.lambda.LambdaHolder
import bike.cowboy.app.features.components_update.ComponentUpdateFailedFragment

class ComponentUpdateProvider(
    private val fragment: ComponentUpdateFailedFragment,
    private val mode: Int
) : () -> Any {
    /**
     * Modes 0 to 4 pick one dependency each, and any other value gives the API error chain.
     */
    override fun invoke(): Any = when (mode) {
        0 -> {
            BluetoothErrorHandler(
                core = fragment,
                dialogs = fragment.dialogManager,
                beldenoPresenter = fragment.presenter.value,
                pairingProvider = fragment.cybeNia.value,
                actionLauncher = LambdaHolder(fragment, 23)
            )
        }
        1 -> {
            // The first argument is deliberately null here.
            CybeNiaController(
                null,
                lifecycleOwner = fragment,
                beldenoPresenter = fragment.presenter.value,
                bikeConnectStateLdf = fragment.resetViewModel.value.bikeStateLiveData(),
                pairingViewModel = fragment.pairingViewModel.value
            )
        }
        2 -> {
            DialogManager(fragment)
        }
        3 -> {
            BeldenoPresenter(fragment, fragment.binding.snickersContainer)
        }
        4 -> {
            // The handlers are passed in this order: sign-out, the fragment default, then
            // ComponentErrorHandler mode 0.
            ErrorHandler(
                SignOutErrorHandler(),
                fragment.defaultErrorHandler(),
                ComponentErrorHandler(fragment, 0)
            )
        }
        else -> {
            // Same chain shape, but API errors come first and it ends with ComponentErrorHandler
            // mode 1, which shows DFU details.
            ErrorHandler(
                ApiErrorHandler(
                    context = fragment.requireActivity(),
                    dialogs = fragment.dialogManager
                ),
                fragment.defaultErrorHandler(),
                ComponentErrorHandler(fragment, 1)
            )
        }
    }
}
