/*
 * Turns Bluetooth failures on a fragment into user-facing banners (snickers) or error dialogs. The
 * constructor gets fragment-scoped view models and registers a settings launcher. It builds a
 * BluetoothStateController, then watches PairingViewModel's liveData so that a disabled-Bluetooth
 * banner appears once. Callers send thrown errors to handleError, and failed update states arrive
 * through onUpdateState. Each banner's click either opens Bluetooth settings, requests the
 * Bluetooth permission, or retries through PairingController.checkAndConnect.
 */
package app.cybenia

import bike.cowboy.coreui.State
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.bluetooth.prompt.BluetoothStateController
import app.bluetooth.prompt.BluetoothViewModel
import app.core2.AppHolder
import app.dialog3.DialogManager
import app.beldeno.SnickersFactory
import app.beldeno.SnickersPresenter
import bike.cowboy.app.R
import bike.cowboy.bikeconnect.exceptions.AutoPairingException
import bike.cowboy.bikeconnect.exceptions.BleScannerException
import bike.cowboy.bikeconnect.exceptions.BluetoothDisabledException
import bike.cowboy.bikeconnect.exceptions.BluetoothNotAvailableException
import bike.cowboy.bikeconnect.exceptions.BluetoothNotGrantedException
import bike.cowboy.bikeconnect.exceptions.IncompatibleDeviceException
import bike.state.LockState
import com.afollestad.materialdialogs.MaterialDialog
import kotlin.reflect.KClass
import permissions.BluetoothPermissions

class BluetoothErrorHandler(
    val fragment: Fragment, val dialogInstanciator: DialogManager,
    val snickersInstanciator: SnickersPresenter,
    val bleConnectionCoordinator: PairingController,
    val onDisplayError: (String, String) -> MaterialDialog
) {
    /**
     * Set on the first state that says Bluetooth is off, so the disabled banner shows once per
     * handler even though liveData emits on every state or permission change.
     */
    var forceConnectShown = false
    /**
     * Opens the system Bluetooth Settings screen; the AutoPairingException banner launches it.
     */
    val permissionLauncher: ActivityResultLauncher<Unit>
    val stateMachine: BluetoothStateController

    init {
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(fragment.requireActivity().application)
        val provider = ViewModelProvider(fragment, factory)
        val bluetoothViewModel = provider[BluetoothViewModel::class.java]
        val pairingViewModel = provider[PairingViewModel::class.java]
        // The contract returns Unit, so the empty callback ignores how the user leaves Settings.
        // Register before the fragment is STARTED.
        permissionLauncher = fragment.registerForActivityResult(BluetoothSettingsContract()) { }
        stateMachine = BluetoothStateController(fragment, dialogInstanciator, bluetoothViewModel.getBluetoothState(), snickersInstanciator)
        // Bound to viewLifecycleOwner, which needs a created view, so the handler must be built
        // while the fragment's view exists.
        pairingViewModel.liveData.observe(fragment.viewLifecycleOwner) {
            // The as? cast yields null for states that are not errors, so only a LockStateError
            // carrying BluetoothDisabledException passes.
            if (!forceConnectShown && (it as? LockState.LockStateError)?.exception is BluetoothDisabledException) {
                forceConnectShown = true
                // Unlike showBluetoothDisabledError, this banner is dismissable and its click
                // retries the connection rather than requesting the permission.
                snickersInstanciator.show(
                    SnickersFactory.createNeutral(
                        fragment.requireContext(),
                        fragment.getString(R.string.cby_bike_error_bluetooth_disabled),
                        "tag_snickers_ble_disabled_error",
                        -1L,
                        false,
                        BluetoothRetryDialogConfigurer(this),
                    )
                )
            }
        }
    }

    /**
     * isRecoverable also accepts BluetoothNotGrantedException, which handleError does not route,
     * so handleError returns false for it.
     */
    companion object {
        const val NO_FLAGS = 0

        /** Whether [throwable] is one of the known Bluetooth errors. */
        @JvmStatic
        fun isRecoverable(throwable: Throwable): Boolean = throwable is BluetoothDisabledException ||
                throwable is AutoPairingException ||
                throwable is IncompatibleDeviceException ||
                throwable is BluetoothNotAvailableException ||
                throwable is BleScannerException ||
                throwable is BluetoothNotGrantedException
    }

    /**
     * Handle a Bluetooth-related [throwable] by routing it to the right UI affordance.
     *
     * @return true if [throwable] is of [expectedType] or was handled here, false otherwise.
     */
    fun handleError(throwable: Throwable, expectedType: KClass<*>): Boolean {
        // This is an exact class match, not a subclass check. For example, a BleScannerException
        // passed with expectedType BleScannerException::class returns true without showing
        // anything.
        if (throwable::class == expectedType) return true

        when (throwable) {
            is BluetoothDisabledException -> showBluetoothDisabledError()

            is AutoPairingException -> {
                val pin = throwable.device.pinCode
                snickersInstanciator.show(SnickersFactory.createNeutral(fragment.requireContext(), AppHolder.context.getString(R.string.cby_bike_setup_error_pairing_code_hint_format, pin), "tag_dialog_pairing", -1L, false) { builder ->
                    builder.isDismissable = false
                    // The banner cannot be dismissed; tapping it opens Bluetooth Settings so the
                    // user can finish pairing with the shown PIN.
                    builder.onClick = { permissionLauncher.launch(Unit) }
                })
            }

            is IncompatibleDeviceException -> showErrorDialog(
                AppHolder.context.getString(R.string.cby_bike_setup_pairing_error_incompatible),
                "${AppHolder.context.getString(R.string.cby_bike_setup_pairing_error_incompatible)} $throwable",
            )

            is BluetoothNotAvailableException -> showErrorDialog(
                AppHolder.context.getString(R.string.cby_bike_setup_pairing_error_incompatible),
                AppHolder.context.getString(R.string.cby_bike_setup_pairing_error_incompatible),
            )

            is BleScannerException -> showErrorDialog(
                AppHolder.context.getString(R.string.cby_bike_setup_error_bluetooth),
                AppHolder.context.getString(R.string.cby_bike_setup_pairing_error_bluetooth_format, throwable.code),
            )

            else -> return false
        }
        // Every routed branch counts as handled; only the else branch reports false.
        return true
    }

    /** Routes the error of a failed update [state] through [handleError]; other states pass. */
    fun onUpdateState(state: State<*>) {
        // Unit::class never equals an exception's class, so each error goes through the full
        // routing in handleError.
        if (state is State.Error) handleError(state.exception, Unit::class)
    }

    /**
     * Bluetooth is disabled: shows a snickers whose click requests the Bluetooth permission.
     */
    fun showBluetoothDisabledError() {
        // Uses the same tag as the liveData banner, but this one keeps its default dismissability
        // and asks for the Bluetooth permission.
        snickersInstanciator.show(SnickersFactory.createNeutral(fragment.requireContext(), fragment.getString(R.string.cby_bike_error_bluetooth_disabled), "tag_snickers_ble_disabled_error", -1L, false) { builder ->
            builder.onClick = { stateMachine.permissionLauncher.launch(BluetoothPermissions.bluetoothPermission) }
        })
    }

    /** Displays the Bluetooth error dialog built by [onDisplayError] via [DialogManager]. */
    fun showErrorDialog(title: String, message: String) {
        val dialog = onDisplayError(title, message)
        // Every Bluetooth error dialog shares this tag.
        dialogInstanciator.showDialog(dialog, "tag_dialog_bluetooth_error")
    }
}
