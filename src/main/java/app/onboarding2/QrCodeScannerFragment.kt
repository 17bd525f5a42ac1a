/*
 * Runs a QR camera scanner screen: onResume starts the reader with this fragment as its listener,
 * and onPause stops it. A read code goes to the view model's setup-value lookup, whose states flow
 * through ScanStateObserver into the lazily built state handler for loading and errors. The
 * scanEnabled flag is the only state the read path and the error callbacks share: onQRCodeRead
 * sets it to block further reads, and the error callbacks clear it and restart the camera.
 */
package app.onboarding2

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.bikesetup.BikeAlreadyAssignedErrorHandler
import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import app.beldeno.SnickersPresenter
import bike.cowboy.app.R
import app.ui.binding.CbyFragmentQrCodeScannerBinding
import app.nickname.ReactiveHandler
import extensions.vibrateCompat
import io.sentry.util.MiscUtils
import livedata.observeState
import app.onboarding2.QrCodeViewModel as BindingFactory
import bike.cowboy.coreui.views.snickers.BeldenoContainer
import com.dlazaro66.qrcodereaderview.QRCodeReaderView.OnQRCodeReadListener
import datastore.requireReferent
import errordialog.DialogErrorHandler
import io.sentry.util.ViewHelpers
import scananimation.ScanAnimationSegment
import app.state.StateHandler
import app.state.StateObserver
import viewbinding.viewBinding as cache2Binding

class QrCodeScannerFragment : Fragment(R.layout.cby_fragment_qr_code_scanner),
    OnQRCodeReadListener {

    /**
     * Public so that ScanStateObserver can reach the reader view and the result animation.
     */
    val binding by cache2Binding(CbyFragmentQrCodeScannerBinding::bind)
    /**
     * Despite its name, true means a read is being handled and later reads are ignored; false lets
     * the next read through.
     */
    private var scanEnabled = false
    private val vibrator: Vibrator by lazy {
        this.requireActivity()
            .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
    /**
     * Built on first use, which here is onPause, around the binding's snickers container.
     */
    private val snickersController by lazy {
        SnickersPresenter(this, binding.snickersContainer)
    }
    private val viewModel: BindingFactory by viewModels()
    private val dialogInstantiator by lazy { DialogManager(this) }
    /**
     * Built on the first read code, so requireActivity runs only once the fragment is attached and
     * scanning. ErrorHandler gets the ApiErrorHandler listener plus two specific handlers, and
     * each of their callbacks resets the guard and restarts the camera.
     */
    private val scanController by lazy {
        val stateController =
            StatefulDialogController(requireActivity(), dialogInstantiator, successDialog = null)
        val errorListener = ApiErrorHandler(requireActivity(), dialogInstantiator)
        StateHandler(
            stateController,
            ErrorHandler(
                errorListener,
                *arrayOf<(Throwable) -> Any?>(
                    BikeAlreadyAssignedErrorHandler({ ReactiveHandler(this, 7).invoke(it) }) {
                        // Same restart sequence as onResume. This path sets scanEnabled to false,
                        // as the dialog path below does.
                        scanEnabled = false
                        binding.qrCodeReaderView.setOnQRCodeReadListener(this)
                        binding.qrCodeReaderView.setQRDecodingEnabled(true)
                        binding.qrCodeReaderView.setAutofocusInterval(1000L)
                        binding.qrCodeReaderView.setPreviewCameraId(0)
                        binding.qrCodeReaderView.startCamera()
                    },
                    DialogErrorHandler(requireActivity(), dialogInstantiator) {
                        // The callback passed to DialogErrorHandler performs the same reset and
                        // restart, so a later read is processed again.
                        scanEnabled = false
                        binding.qrCodeReaderView.setOnQRCodeReadListener(this)
                        binding.qrCodeReaderView.setQRDecodingEnabled(true)
                        binding.qrCodeReaderView.setAutofocusInterval(1000L)
                        binding.qrCodeReaderView.setPreviewCameraId(0)
                        binding.qrCodeReaderView.startCamera()
                    }
                )))
    }

    companion object {}

    override fun onPause() {
        super.onPause()
        // Releases the camera whenever the screen leaves the foreground; onResume starts it again.
        binding.qrCodeReaderView.stopCamera()
        (snickersController.containerRef.requireReferent() as BeldenoContainer).onRemovedListener = null
    }

    override fun onResume() {
        super.onResume()
        // Listener and decoder settings are reapplied on every resume before startCamera, with
        // autofocus every 1000 ms on camera id 0; the error callbacks repeat this exact sequence.
        binding.qrCodeReaderView.setOnQRCodeReadListener(this)
        binding.qrCodeReaderView.setQRDecodingEnabled(true)
        binding.qrCodeReaderView.setAutofocusInterval(1000L)
        binding.qrCodeReaderView.setPreviewCameraId(0)
        binding.qrCodeReaderView.startCamera()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The torch click listener and the animation setup below use this captured binding rather
        // than going through the delegate.
        val scannerBinding = binding
        super.onViewCreated(view, savedInstanceState)
        ToolbarController(binding.toolbar, HomeButtonStyle.CROSS, "", requireActivity())
        val flashAvailable =
            requireActivity().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        // Devices without a camera flash get no torch button at all.
        binding.torchButton.visibility = if (flashAvailable) View.VISIBLE else View.GONE
        // toggles the torch of the scanner camera
        binding.torchButton.setOnClickListener {
            // The button's selection state holds the torch state: a tap on an unselected button
            // selects it and turns the torch on, and the next tap turns both off.
            scannerBinding.torchButton.isSelected = !scannerBinding.torchButton.isSelected
            scannerBinding.qrCodeReaderView.setTorchEnabled(scannerBinding.torchButton.isSelected)
        }
        // The result animation starts at its initial segment; ScanStateObserver moves it to the
        // success segment once setup values arrive.
        with(MiscUtils) { scannerBinding.resultLottie.setAnimationBounds(ScanAnimationSegment.INITIAL, false) }
    }

    /**
     * A read code is handled once: scanEnabled stays true while it is handled, and only the error
     * handlers set it back to false. The code is the bike's MAC address, whose setup values open
     * pairing (ScanStateObserver); the state handler shows loading and routes errors.
     */
    override fun onQRCodeRead(text: String, points: Array<PointF>) {
        // A second read that arrives while the first is still being handled returns here, without
        // vibrating or starting another lookup.
        if (scanEnabled) return
        scanEnabled = true
        vibrateCompat(vibrator, 50L, 50)
        // Observation is tied to the view lifecycle, and ScanStateObserver receives the raw
        // scanned text to pass on to pairing.
        viewModel.loadSetupValues(text)
            .observeState(viewLifecycleOwner, ScanStateObserver(arrayOf<StateObserver>(scanController), this, text))
    }
}
