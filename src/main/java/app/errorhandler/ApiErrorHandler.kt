/*
 * Turns app failures into reactions on one activity. Server and network errors become dialogs
 * shown through the DialogManager. Modbus errors become a short message for staff users only. A
 * missing bike opens the QR scanner, and a 403 lets the user restart onboarding. The activity is
 * held through a WeakReference so the handler does not keep it alive, and the handlers read it
 * back at call time. The companion device manager is resolved lazily by LazyDeviceManager on its
 * first use in restartOnboarding.
 */
package app.errorhandler

import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import app.core2.AppHolder
import coil.Coil
import app.navigation.launchActivity
import ui.selector.clearAssociations as disassociateAll
import app.beldeno.SnickersFactory
import app.beldeno.SnickersPresenter
import app.auth.lambdas.UserRenderer
import bike.cowboy.api.ApiException
import bike.cowboy.api.NetworkException
import bike.cowboy.app.R
import bike.cowboy.app.features.onboarding.setup.qrcode.QrCodeScannerActivity
import bike.cowboy.app.features.onboarding.welcome.WelcomeActivity
import bike.cowboy.bike.exceptions.ModbusTimeoutException
import bike.cowboy.bike.modbus.ModbusException
import bike.cowboy.business.bike.NoBikeException
import datastore.requireReferent as requireRef
import account.UserRepository
import account.ConnectionState
import app.dialog3.DialogManager
import app.tasks2.ErrorDialogFactory
import java.lang.ref.WeakReference

/**
 * Handles any errors that may happen in the app, displaying the appropriate messages to the user
 */
class ApiErrorHandler(
    _activity: ComponentActivity,
    val dialogInstanciator: DialogManager,
    private val errorListener: SnickersPresenter? = null,
) : AppResolver {
    /**
     * Uses the fragment's host activity. requireActivity throws if the fragment is not attached,
     * so build this only after attachment.
     */
    constructor(
        fragment: Fragment,
        dialogInstanciator: DialogManager,
        errorListener: SnickersPresenter? = null,
    ) : this(
        _activity = fragment.requireActivity(),
        dialogInstanciator = dialogInstanciator,
        errorListener = errorListener,
    )

    val activityRef = WeakReference(_activity)

    /**
     * Lazy, so the system service is looked up from the activity only on first access, in
     * restartOnboarding.
     */
    val deviceManager: Lazy<Any> = lazy(LazyDeviceManager(this, 0))

    override fun onApiError(error: ApiException) {
        val activity = activityRef.requireRef()
        val dialog = ErrorDialogFactory.createErrorDialog(activity, error)
        // Only a 403 gets extra buttons: the positive one restarts onboarding and the negative one
        // runs StartScannerLambda with this handler. Other codes show the plain error dialog.
        if (error.statusCode == 403) {
            dialog.positiveButton(res = 2131952058) {
                restartOnboarding()
            }
            dialog.negativeButton(res = R.string.contact_support, click = StartScannerLambda(this))
        }
        // Uses the same tag as the dialog in onNetworkError.
        dialogInstanciator.showDialog(dialog, "tag_dialog_server_error")
    }

    override fun onModbusError(exception: ModbusException) {
        // blockingFirst blocks the calling thread until the repository emits its first connection
        // state.
        val state = UserRepository.stateChanges().blockingFirst()
        if (state is ConnectionState.Connected) {
            val userRenderer = UserRenderer(state.user)
            if (userRenderer.isStaff()) {
                // The message is shown only to connected staff users, and only when an
                // errorListener was passed; everyone else sees nothing.
                errorListener?.show(
                    SnickersFactory.createError(
                        context = activityRef.requireRef(),
                        text = exception.errorMessage,
                        tag = "tag_snickers_modbus_error",
                        duration = 3000L,
                        inverted = false,
                    ),
                )
            }
        }
    }

    override fun onNetworkError(exception: NetworkException) {
        val activity = activityRef.requireRef()
        val dialog = ErrorDialogFactory.createErrorDialog(activity)
        dialog.message(R.string.generic_error_message)
        dialogInstanciator.showDialog(dialog, "tag_dialog_server_error")
    }

    override fun onNoBike(throwable: NoBikeException) {
        val context: Context = activityRef.requireRef()
        val args = QrCodeScannerActivity.Args(null)
        val intent = Intent(AppHolder.context, QrCodeScannerActivity::class.java)
        intent.putExtra("args", args)
        // NEW_TASK combined with CLEAR_TASK makes the scanner the root of a fresh task and drops
        // the current back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    override fun onTimeout(throwable: ModbusTimeoutException) {
    }

    /**
     * Opens the welcome screen first, then removes companion device associations, then clears the
     * image loader's memory and disk caches, which hold the previous user's pictures.
     */
    @OptIn(coil.annotation.ExperimentalCoilApi::class)
    override fun restartOnboarding() {
        val activity = activityRef.requireRef()
        val args = WelcomeActivity.Args(null)
        val intent = Intent(AppHolder.context, WelcomeActivity::class.java)
        intent.putExtra("args", args)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        launchActivity(intent, activity)
        disassociateAll(deviceManager.value as CompanionDeviceManager)
        val imageLoader = Coil.imageLoader(AppHolder.context)
        // Either cache may be absent on the loader; the ?. calls skip a missing one.
        imageLoader.memoryCache?.clear()
        imageLoader.diskCache?.clear()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
