/*
 * Builds the bike activation screen. The toolbar gets a cross home button, a themed icon color and
 * a help menu. The scan and next buttons both use ActivationClickListener, told apart by index 0
 * and 1. The view model's loadFirst state is bound to the view binding through StateObserver. Two
 * images load from asset URLs, and an optional message from the arguments becomes a banner shown
 * through the presenter held in messageLazy. QrCodeScannerActivity supplies those arguments.
 */
package bike.cowboy.app.features.onboarding.setup.qrcode

import app.onboarding2.ActivationClickListener
import app.onboarding2.ActivationLazyFactory
import app.onboarding2.HelpMenuHandler
import app.onboarding2.StateObserver
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.navigation2.HomeButtonStyle
import app.navigation2.MenuItemAction
import app.navigation2.ToolbarController
import app.assets.AssetReference
import app.assets.AssetUrls
import app.tasks2.ErrorDialogFactory
import bike.cowboy.app.R
import coil.load
import app.fragment.ParcelableArgs
import ktx.fragmentArgs
import account.settings.DashboardViewModel
import livedata.observeState
import io.sentry.util.ContextHelpers.themeColor
import app.beldeno.SnickersPresenter
import bike.cowboy.app.databinding.CbyFragmentBikeActivationBinding
import kotlinx.parcelize.Parcelize
import app.dashboard5.Message2 as Message
import viewbinding.viewBinding
import delegates.lazyView

class ActivationFragment : Fragment(R.layout.cby_fragment_bike_activation) {

    private val viewModel: DashboardViewModel by viewModels()
    internal val binding by viewBinding(CbyFragmentBikeActivationBinding::bind)
    private val args: Args by fragmentArgs()
    /**
     * Its value is read only in the message branch below, so in this file it is created only when
     * a message argument is present.
     */
    private val messageLazy = lazyView(ActivationLazyFactory(this, 1))
    val activationLazy = lazy(ActivationLazyFactory(this, 0))

    /**
     * The whole body runs with binding as receiver, so bare names such as toolbar, scanButton and
     * nextButton refer to views of the inflated layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarController(
            toolbar,
            _homeButton = HomeButtonStyle.CROSS,
            title = getString(R.string.activation_title),
            activity = requireActivity(),
            iconColor = themeColor(R.attr.cbyContrastTint, requireContext()),
            menuConfig = MenuItemAction(R.menu.start_onboarding) { HelpMenuHandler(it.itemId) },
        )
        // The title color uses the same theme attribute as the icon color passed to
        // ToolbarController, so title and icons match.
        toolbar.setTitleTextColor(themeColor(R.attr.cbyContrastTint, requireContext()))

        scanButton.setOnClickListener(ActivationClickListener(this@ActivationFragment, 0))
        viewModel.loadFirst().observeState(
            viewLifecycleOwner,
            StateObserver(emptyArray(), binding),
        )

        titleText.text = getString(R.string.activation_bike_name_format)
        descriptionText.text = getString(R.string.activation_description)

        nextButton.apply {
            text =
                getString(R.string.activation_scan_button_text)
            setOnClickListener(ActivationClickListener(this@ActivationFragment, 1))
        }
        activationImage.load(AssetUrls.buildAssetUrl(AssetReference.ResourceAsset("cby_activation.webp")))
        qrScanIcon.load(AssetUrls.buildAssetUrl(AssetReference.ResourceAsset("qr_scan_icon.webp")))

        // Shows the message passed in the arguments, if any.
        val message = args.message
        // With a null message the banner is never built and messageLazy is never read.
        if (message != null) {
            val banner = ErrorDialogFactory.createBanner(
                message,
                requireContext(),
                "cby_snickers_message"
            )
            (messageLazy.value as SnickersPresenter).show(banner)
        }
    }

    /**
     * message is nullable so the screen can open without a banner.
     */
    @Parcelize
    data class Args(
        val message: Message?,
    ) : ParcelableArgs
}
