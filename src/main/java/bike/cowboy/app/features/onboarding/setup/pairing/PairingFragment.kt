/*
 * Drives one onboarding screen through three steps (battery wake-up, BLE pairing and connected),
 * then activates the bike by its MAC address. showStep is the only method that changes the current
 * step, and it updates the views, video, help menu and analytics together. The action button, the
 * back key and the video player messages all read that step to decide what to do. onViewCreated
 * must run first: it builds the pairing controller and the Bluetooth error controller that later
 * members depend on, shows the stored step and registers one video message per step. Activation
 * runs as an Rx Completable turned into LiveData and observed for the view's lifetime, with a
 * loading dialog.
 */
package bike.cowboy.app.features.onboarding.setup.pairing

import bike.sync.BikeActivation as ActivateBikeRequest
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
import app.ui.binding.CbyFragmentPairingBinding
import bike.cowboy.app.features.bike.BikeResetViewModel
import bike.cowboy.coreui.completableToLiveData
import app.cybenia.BluetoothErrorHandler as BleConnectionController
import app.cybenia.PairingController
import app.cybenia.PairingViewModel
import app.cybenia.BluetoothErrorHandler
import app.beldeno.SnickersPresenter as BluetoothHelper
import app.troubleshooting.ConnectionTimeoutViewModel
import permissions.SinglePermissionContract
import ui.view.setTextResource
import app.fragment.ParcelableArgs
import app.onboarding.PairingArgsFromFragment
import app.assets.AssetUrls as ImageCdn
import app.assets.AnalyticsScreen as ImageGroup
import io.reactivex.rxjava3.core.Completable
import kotlinx.parcelize.Parcelize
import livedata.observeState as observeResult
import app.state.StateHandler as LoadingDialog
import app.state.StateObserver as LoadingIndicator
import app.navigation2.BackInterceptor
import app.navigation2.HomeButtonStyle as NavigationIcon
import app.dialog3.DialogManager as PermissionHelper
import bike.reset.ResetStatusViewModel
import app.onboarding2.CoreUiPrimaryView
import app.onboarding.NicknameStateObserver as ActivationResultObserver
import app.onboarding.CantConnectTooltipToggle
import app.onboarding.PairingDependencyFactory
import steps.PairingStep
import app.onboarding.PairingViews
import app.navigation2.ToolbarController as SupportMenuHandler
import player.VideoPlayerObserver
import app.compose.MultiCaseLambda
import app.onboarding.PairingClickListener
import app.onboarding.PairingEventHandler
import app.onboarding.PairingLayoutBinder
import com.afollestad.materialdialogs.MaterialDialog
import viewbinding.viewBinding as fragmentViewBinding
import delegates.viewLifecycleLazy

/**
 * Setup step: wakes the bike's battery, pairs over BLE and activates the bike once connected.
 */
class PairingFragment : Fragment(R.layout.cby_fragment_pairing), BackInterceptor {
  /**
   * Navigation arguments read through args; startActivation sends macAddress, and sku backs the
   * sku property.
   */
  @Parcelize
  data class Args(val macAddress: String, val passkey: String, val sku: String) : ParcelableArgs

  val binding: CbyFragmentPairingBinding by fragmentViewBinding(PairingLayoutBinder.bindingFactory)
  val args: Args by lazy(PairingArgsFromFragment(this))
  private val sku by lazy { args.sku }
  private val bluetoothHelper by viewLifecycleLazy { PairingDependencyFactory(this, 6).invoke() as BluetoothHelper }
  private val cantConnectTooltipToggle by viewLifecycleLazy { CantConnectTooltipToggle(this) }
  /**
   * Exposed as the Lazy object itself rather than a delegated value, so other code can hold it
   * without forcing creation.
   */
  internal val activityLazy = viewLifecycleLazy { PairingDependencyFactory(this, 9).invoke() }
  internal val permissionHelper by viewLifecycleLazy { PairingDependencyFactory(this, 3).invoke() as PermissionHelper }
  /**
   * Scoped to the activity, so its state is shared with other fragments of that activity and
   * outlives this one; the view models below are scoped to this fragment.
   */
  internal val pairingStateViewModel: PairingViewModel by activityViewModels()
  private val pairingStepViewModel: CoreUiPrimaryView by viewModels()
  private val scanViewModel: ConnectionTimeoutViewModel by viewModels()
  private val resetStatusViewModel: ResetStatusViewModel by viewModels()
  private val bikeResetViewModel: BikeResetViewModel by viewModels()
  /**
   * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
   */
  lateinit var bleConnectionCoordinator: PairingController
  /**
   * Returns the lateinit bleConnectionController, so it may be read only after onViewCreated has
   * assigned that field.
   */
  internal val bluetoothErrorHandler by viewLifecycleLazy { bleConnectionController }
  private val loadingDialog by viewLifecycleLazy { PairingDependencyFactory(this, 7).invoke() as LoadingDialog }

  /**
   * Registered as a field initialiser because AndroidX requires result launchers to be registered
   * before the fragment is created; the result goes to PairingEventHandler(this, 0).
   */
  internal val bluetoothPermissionLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      PairingEventHandler(this, 0).onActivityResult(result)
    }

  internal val supportMenuHandler by viewLifecycleLazy { PairingDependencyFactory(this, 8).invoke() as SupportMenuHandler }
  private val videoPlayerObserver by viewLifecycleLazy { PairingDependencyFactory(this, 5).invoke() as VideoPlayerObserver }

  /**
   * Held on the fragment rather than the view, so a recreated view resumes at the last shown step;
   * it is not written to the saved-state Bundle, so a new fragment instance starts again at
   * BATTERY.
   */
  private var currentStep = PairingStep.BATTERY
  internal val pairingViews by viewLifecycleLazy { PairingDependencyFactory(this, 2).invoke() as PairingViews }
  private lateinit var bleConnectionController: BleConnectionController

  internal val requestSinglePermission =
    registerForActivityResult(SinglePermissionContract()) { PairingEventHandler(this, 1).onActivityResult(it) }

  /**
   * On the connected step, back starts activation and consumes the event; in every other step it
   * returns false, so normal back handling runs.
   */
  override fun interceptBack(): Boolean {
    if (currentStep == PairingStep.CONNECTED) {
      startActivation()
      return true
    }
    return false
  }

  /**
   * Each call builds a new request and a new observation tied to viewLifecycleOwner, so the
   * observation stops when the view is destroyed; the loading dialog is the only indicator handed
   * to ActivationResultObserver.
   */
  fun startActivation() {
    val viewModel = pairingStepViewModel
    val macAddress = args.macAddress
    val request = ActivateBikeRequest(macAddress)
    val single = request.execute()
      .map { true }
    // A failed call is already an error, so the result observer sees a failure rather than
    // completion; an activated bike counts as success.
    val completable = single.flatMapCompletable { isSuccessful ->
      if (isSuccessful) Completable.complete() else Completable.error(IllegalStateException("Activation failed"))
    }
    val live = viewModel.completableToLiveData(completable)
    val loadingIndicators = arrayOf<LoadingIndicator>(loadingDialog)
    live.observeResult(viewLifecycleOwner, ActivationResultObserver(loadingIndicators, this))
  }

  /**
   * Sets playWhenReady so the video plays on, and the per-step player messages pause it at the
   * current step's position; pauseAtEndOfMediaItems stops it at the end of the item.
   */
  fun showStep(step: PairingStep) {
    currentStep = step
    videoPlayerObserver.player?.playWhenReady = true
    videoPlayerObserver.player?.pauseAtEndOfMediaItems = true

    val views = pairingViews
    // For example, PAIRING shows the Bluetooth animation and hides the action button and title;
    // CONNECTED shows the animation and the button; BATTERY shows the button and the title but no
    // animation.
    views.bluetoothAnimationLottie.visibility =
      if (step == PairingStep.PAIRING || step == PairingStep.CONNECTED) View.VISIBLE else View.GONE
    views.actionButton.visibility = if (step != PairingStep.PAIRING) View.VISIBLE else View.GONE
    views.titleTextView.setTextResource(2131952175)
    views.titleTextView.visibility = if (step == PairingStep.BATTERY) View.VISIBLE else View.GONE
    when (step) {
      PairingStep.BATTERY -> {
        views.toolbarDelegate.toolbar.setTitle(2131952173)
        PairingViews.createFadeAnimation(views.contentTextView, 2131952176, true, false)
        views.actionButton.setText(2131952386)
      }
      PairingStep.PAIRING -> {
        views.toolbarDelegate.toolbar.setTitle(2131952201)
        PairingViews.createFadeAnimation(views.contentTextView, 2131952199, true, true)
      }
      PairingStep.CONNECTED -> {
        // Only the connected step changes the home button.
        views.toolbarDelegate.setHomeButton(NavigationIcon.NONE)
        views.toolbarDelegate.toolbar.setTitle(2131952202)
        PairingViews.createFadeAnimation(views.contentTextView, 2131952200, true, true)
        views.actionButton.setText(2131952187)
      }
    }

    // The help item is hidden only on the connected step; the menu must already contain this id,
    // since findItem would otherwise return null.
    val menuItem = binding.toolbar.menu.findItem(R.id.splash_help_button)
    menuItem.isVisible = step != PairingStep.CONNECTED

    trackStep(step)
  }

  @Suppress("DEPRECATION")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Built before the error controller, which takes it as an argument; its bike state LiveData
    // comes from the fragment-scoped reset status view model.
    bleConnectionCoordinator = PairingController(
      null,
      this,
      bluetoothHelper,
      resetStatusViewModel.bikeStateLiveData(),
      pairingStateViewModel,
    )
    // The trailing lambda builds the dialog shown for a Bluetooth error.
    bleConnectionController = BleConnectionController(
      this,
      permissionHelper,
      bluetoothHelper,
      bleConnectionCoordinator,
    ) { title, _ -> MultiCaseLambda(this, 27).invoke(title, null) as MaterialDialog }
    // Shows the stored step, which is BATTERY on first creation and the last shown step when the
    // view is recreated.
    showStep(currentStep)

    // Title colour is resolved from a theme attribute.
    binding.toolbar.setTitleTextColor(io.sentry.util.ContextHelpers.themeColor(2130968973, requireContext()))
    binding.toolbar.elevation = 0f
    // Clicks during PAIRING do nothing, and the button is hidden in that step anyway.
    binding.actionButton.setOnClickListener {
      when (currentStep) {
        PairingStep.BATTERY -> PairingClickListener(this, 0).onClick(it)
        PairingStep.CONNECTED -> startActivation()
        else -> Unit
      }
    }

    // Each step marks a position in the pairing video; a player message fires when it is reached.
    for (step in PairingStep.values()) {
      // Messages stay registered after delivery, so a replayed or seeked video pauses again at a
      // step's position, but only while that step is current; Handler() takes this thread's
      // looper, which is why the method suppresses deprecation.
      val position = step.videoPositionMs
      videoPlayerObserver.player?.let { player ->
        player.createMessage { _, _ -> if (currentStep == step) player.pause() }
          .setPosition(position)
          .setDeleteAfterDelivery(false)
          .setLooper(Handler().looper)
          .send()
      }
    }

    ImageCdn.evictAssetSet(requireContext(), ImageGroup.CAROUSEL)
    // A connection timeout shows the "can't connect" tooltip; any later activity hides it.
    scanViewModel.timedOut.observe(viewLifecycleOwner) { timedOut ->
      cantConnectTooltipToggle(timedOut == true)
    }
  }

  private fun trackStep(step: PairingStep) {
    // The when is an expression over the enum and must be exhaustive, so adding a PairingStep
    // fails to compile until it gets a screen name here.
    val screenName = when (step) {
      PairingStep.BATTERY -> "screenview.activation.battery_wake_up"
      PairingStep.PAIRING -> "screenview.activation.pairing"
      PairingStep.CONNECTED -> "screenview.activation.pairing_completed"
    }
    TrackRegistry.setTrack(null, screenName)
  }
}
