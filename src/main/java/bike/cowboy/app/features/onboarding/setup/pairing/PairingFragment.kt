package bike.cowboy.app.features.onboarding.setup.pairing

import activation.ActivateBikeRequest
import app.model.TrackRegistry
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import bike.cowboy.api.requests.RequestActivation
import bike.cowboy.app.R
import bike.cowboy.app.databinding.CbyFragmentPairingBinding
import bike.cowboy.app.features.bike.BikeResetViewModel
import bike.cowboy.coreui.completableToLiveData
import ble.BleConnectionController
import app.cybenia.CybeNiaController as BleConnectionCoordinator
import app.cybenia.PairingViewModel
import app.cybenia.BluetoothErrorHandler
import bluetooth.BluetoothHelper
import app.troubleshooting.ConnectionTimeoutViewModel
import permissions.SinglePermissionContract
import ui.view.setTextResource
import app.fragment.ParcelableArgs
import fragmentargs.parcelableArgs
import imagecdn.ImageCdn
import imagecdn.ImageGroup
import io.reactivex.rxjava3.core.Completable
import kotlinx.parcelize.Parcelize
import livedata.observeResult
import loading.LoadingDialog
import loading.LoadingIndicator
import app.navigation2.BackInterceptor
import navigation.NavigationIcon
import permissions.PermissionHelper
import bike.reset.ResetStatusViewModel
import app.onboarding2.CoreUiPrimaryView
import steps.ActivationResultObserver
import app.onboarding.CantConnectTooltipToggle
import app.onboarding.PairingDependencyFactory
import steps.PairingStep
import app.onboarding.PairingViews
import steps.SupportMenuHandler
import video.VideoPlayerObserver
import viewbinding.fragmentViewBinding
import delegates.viewLifecycleLazy

/**
 * Setup step: wakes the bike's battery, pairs over BLE and activates the bike once connected.
 */
class PairingFragment : Fragment(R.layout.cby_fragment_pairing), BackInterceptor {
  @Parcelize
  data class Args(val macAddress: String, val passkey: String, val sku: String) : ParcelableArgs

  val binding by fragmentViewBinding(CbyFragmentPairingBinding::bind)
  val args: Args by parcelableArgs()
  private val sku by lazy { args.sku }
  private val bluetoothHelper by viewLifecycleLazy { BluetoothHelper(this) }
  private val cantConnectTooltipToggle by viewLifecycleLazy { CantConnectTooltipToggle(this) }
  internal val activityLazy = viewLifecycleLazy { PairingDependencyFactory(this, 9).invoke() }
  private val permissionHelper by viewLifecycleLazy { PermissionHelper(this) }
  private val pairingStateViewModel: PairingViewModel by activityViewModels()
  private val pairingStepViewModel: CoreUiPrimaryView by viewModels()
  private val scanViewModel: ConnectionTimeoutViewModel by viewModels()
  private val resetStatusViewModel: ResetStatusViewModel by viewModels()
  private val bikeResetViewModel: BikeResetViewModel by viewModels()
  lateinit var bleConnectionCoordinator: BleConnectionCoordinator
  internal val bluetoothErrorHandler by viewLifecycleLazy { BluetoothErrorHandler(this) }
  private val loadingDialog by viewLifecycleLazy { LoadingDialog(requireContext()) }

  private val bluetoothPermissionLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      bleConnectionController.onActivityResult(result)
    }

  private val supportMenuHandler by viewLifecycleLazy { SupportMenuHandler(this) }
  private val videoPlayerObserver by viewLifecycleLazy { VideoPlayerObserver(this) }

  private var currentStep = PairingStep.BATTERY
  internal val pairingViews by viewLifecycleLazy { PairingViews(binding) }
  private lateinit var bleConnectionController: BleConnectionController

  private val requestSinglePermission =
    registerForActivityResult(SinglePermissionContract()) { }

  /**
   * Back is consumed only on the connected step, where it starts activation instead of leaving. On
   * other steps false lets navigation go ahead.
   */
  override fun interceptBack(): Boolean {
    if (currentStep == PairingStep.CONNECTED) {
      startActivation()
      return true
    }
    return false
  }

  fun startActivation() {
    val viewModel = pairingStepViewModel
    val macAddress = args.macAddress
    val request = ActivateBikeRequest(macAddress)
    val single = request.api.value.activate(RequestActivation(request.macAddress))
      .map { response -> response.isSuccessful }
    // A response that is not successful becomes an error, so the result observer sees a failure
    // rather than completion.
    val completable = single.flatMapCompletable { isSuccessful ->
      if (isSuccessful) Completable.complete() else Completable.error(IllegalStateException("Activation failed"))
    }
    val live = viewModel.completableToLiveData(completable)
    val loadingIndicators = arrayOf<LoadingIndicator>(loadingDialog)
    // This is observed with the view lifecycle, so the result is dropped once the view is
    // destroyed. The loading dialog is the only indicator shown.
    live.observeResult(viewLifecycleOwner, ActivationResultObserver(loadingIndicators, this))
  }

  fun showStep(step: PairingStep) {
    // currentStep is a fragment field, not view state, so it outlives a recreated view and
    // onViewCreated redraws the same step.
    currentStep = step
    videoPlayerObserver.playWhenReady = true
    videoPlayerObserver.player?.Z(true)

    val views = pairingViews
    views.statusView.visibility =
      if (step == PairingStep.PAIRING || step == PairingStep.CONNECTED) View.VISIBLE else View.GONE
    // The action button is hidden only while pairing, so the user has nothing to trigger until the
    // connection resolves.
    views.actionButton.visibility = if (step != PairingStep.PAIRING) View.VISIBLE else View.GONE
    views.hintText.setTextResource(2131952175)
    views.hintText.visibility = if (step == PairingStep.BATTERY) View.VISIBLE else View.GONE
    when (step) {
      PairingStep.BATTERY -> {
        views.toolbarController.toolbar.setTitle(2131952173)
        PairingViews.setDescription(views.descriptionText, 2131952176, true, false)
        views.actionButton.setText(2131952386)
      }
      PairingStep.PAIRING -> {
        views.toolbarController.toolbar.setTitle(2131952201)
        PairingViews.setDescription(views.descriptionText, 2131952199, true, true)
      }
      PairingStep.CONNECTED -> {
        // Once connected, the navigation icon and the support menu item are removed, leaving
        // activation as the only way forward.
        views.toolbarController.setNavigationIcon(NavigationIcon.NONE)
        views.toolbarController.toolbar.setTitle(2131952202)
        PairingViews.setDescription(views.descriptionText, 2131952200, true, true)
        views.actionButton.setText(2131952187)
      }
    }

    val menuItem = binding.toolbar.menu.findItem(R.id.action_customer_support)
    menuItem.isVisible = step != PairingStep.CONNECTED

    // Every call logs a screen view, including a redraw of the same step after the view is
    // recreated.
    trackStep(step)
  }

  @Suppress("DEPRECATION")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Both objects are rebuilt with each view. They must exist before the click listener or the
    // permission result callback reaches bleConnectionController.
    bleConnectionCoordinator = BleConnectionCoordinator(
      null,
      this,
      bluetoothHelper,
      resetStatusViewModel.statusLiveData(),
      pairingStateViewModel,
    )
    // The trailing lambda switches the screen to the connected step.
    bleConnectionController = BleConnectionController(
      this,
      permissionHelper,
      bluetoothHelper,
      bleConnectionCoordinator,
    ) { showStep(PairingStep.CONNECTED) }
    showStep(currentStep)

    // Title colour is resolved from a theme attribute.
    binding.toolbar.setTitleTextColor(io.sentry.util.c_2.j(2130968973, requireContext()))
    binding.toolbar.elevation = 0f
    binding.actionButton.setOnClickListener {
      // The pairing step has no action because its button is hidden.
      when (currentStep) {
        PairingStep.BATTERY -> bleConnectionController.start()
        PairingStep.CONNECTED -> startActivation()
        else -> Unit
      }
    }

    // Each step marks a position in the pairing video; a player message fires when it is reached.
    for (step in PairingStep.values()) {
      val position = step.videoPositionMs
      // The deprecated Handler() takes the current thread's looper, here the main thread, so
      // messages run where currentStep is written. setDeleteAfterDelivery(false) keeps each
      // message, so it fires again whenever playback passes its position. Playback pauses only at
      // the marker of the step being shown. With no player, no markers are set.
      videoPlayerObserver.player?.let { player ->
        player.createMessage { _, _ -> if (currentStep == step) player.pause() }
          .setPosition(position)
          .setDeleteAfterDelivery(false)
          .setLooper(Handler().looper)
          .send()
      }
    }

    ImageCdn.preload(requireContext(), ImageGroup.CAROUSEL)
    // Only true moves to the connected step. False or null leaves the step unchanged.
    scanViewModel.state.observe(this) { connected ->
      if (connected == true) showStep(PairingStep.CONNECTED)
    }
  }

  private fun trackStep(step: PairingStep) {
    val screenName = when (step) {
      PairingStep.BATTERY -> "screenview.activation.battery_wake_up"
      PairingStep.PAIRING -> "screenview.activation.pairing"
      PairingStep.CONNECTED -> "screenview.activation.pairing_completed"
    }
    TrackRegistry.setTrack(null, screenName)
  }
}
