/*
 * Builds the pairing fragment's collaborators on demand, and factoryId picks what invoke() creates
 * or which side effect it runs. Factories nest: the views holder (2) gets factory 1 as its
 * connected callback, the video observer (5) gets factory 4 as its event hook, and factory 1 gets
 * the vibrator from factory 10. Nothing is cached, so every constructing case builds a new object
 * on each call. Most cases read binding or requireActivity(), so they need an attached fragment
 * with a live view.
 */
package app.onboarding

import android.os.Vibrator
import app.assets.AssetReference
import app.assets.AssetUrls
import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.navigation2.HomeButtonStyle
import app.navigation2.MenuItemAction
import app.navigation2.ToolbarController
import app.beldeno.SnickersPresenter
import app.state.StateHandler
import player.VideoPlayerObserver
import bike.cowboy.app.R
import bike.cowboy.app.features.onboarding.setup.pairing.BikePairingActivity
import bike.cowboy.app.features.onboarding.setup.pairing.PairingFragment
import extensions.vibrateCompat
import io.sentry.util.ViewHelpers
import tooltip.TooltipPresenter
import steps.PairingStep

class PairingDependencyFactory(
    private val pairingFragment: PairingFragment,
    private val factoryId: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (factoryId) {
            // This cast throws if the fragment is hosted by any other activity.
            0 -> pairingFragment.requireActivity() as BikePairingActivity
            1 -> {
                // Connected handler: vibrate, show CONNECTED, then rewire the action button to
                // click type 1 so the next tap starts activation; its value is Unit.
                vibrateCompat(PairingDependencyFactory(pairingFragment, 10).invoke() as Vibrator, 50L, 50)
                pairingFragment.showStep(PairingStep.CONNECTED)
                val button = pairingFragment.binding.actionButton
                button.setOnClickListener(PairingClickListener(pairingFragment, 1))
            }
            2 -> {
                val binding = pairingFragment.binding
                PairingViews(
                    bluetoothAnimationLottie = binding.bluetoothAnimation,
                    actionButton = binding.actionButton,
                    toolbarDelegate = pairingFragment.supportMenuHandler,
                    titleTextView = binding.titleView,
                    contentTextView = binding.contentView,
                    onConnectedCallback = PairingDependencyFactory(pairingFragment, 1)
                )
            }
            3 -> DialogManager(pairingFragment)
            4 -> {
                // Hides the overlay and yields Unit; case 5 uses this as its video event hook.
                val overlay = pairingFragment.binding.overlay
                ViewHelpers.hide(overlay)
                Unit
            }
            // Plays the per-sku "pairing.mp4" asset once, without looping, bound to the fragment
            // lifecycle.
            5 -> VideoPlayerObserver(
                lifecycle = pairingFragment.lifecycle,
                playerView = pairingFragment.binding.videoPlayer,
                autoPlay = true,
                shouldLoop = false,
                videoUrl = AssetUrls.buildAssetUrl(
                    AssetReference.SkuResourceAsset(
                        sku = pairingFragment.args.sku,
                        resource = "pairing.mp4"
                    )
                ),
                onEvent = PairingDependencyFactory(pairingFragment, 4)
            )
            6 -> {
                val container = pairingFragment.binding.snickersContainer
                SnickersPresenter(pairingFragment, container)
            }
            7 -> {
                val activity = pairingFragment.requireActivity()
                val manager = pairingFragment.permissionHelper
                val controller = StatefulDialogController(activity, manager, successDialog = null)
                val manager2 = pairingFragment.permissionHelper
                val apiErrorHandler = ApiErrorHandler(activity, manager2)
                val errorHandler = ErrorHandler(apiErrorHandler)
                StateHandler(controller, errorHandler)
            }
            8 -> {
                val toolbar = pairingFragment.binding.toolbar
                val style = HomeButtonStyle.CROSS
                val activity = pairingFragment.requireActivity()
                // Menu taps go to BluetoothHelpClickHandler by item id; the toolbar has a cross
                // home button and an empty title.
                val menu = MenuItemAction(R.menu.bluetooth_pairing_menu) { BluetoothHelpClickHandler(it.itemId) }
                ToolbarController(toolbar, style, "", activity, menuConfig = menu)
            }
            9 -> {
                val container = pairingFragment.binding.tooltipContainer
                TooltipPresenter(pairingFragment, container)
            }
            else -> {
                // Id 10 and any unlisted id land here; if the service is null, the cast throws.
                val systemService = pairingFragment.requireActivity().getSystemService("vibrator")
                systemService as Vibrator
            }
        }
    }
}
