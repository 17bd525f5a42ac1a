/*
 * Hosts plan activation. On creation it sets up a toolbar with a help menu. If the args say the
 * plan is already activated, it shows the success fragment. Otherwise it shows the code-entry
 * fragment. The binding is inflated lazily on first access. toolbarDelegate is assigned in
 * onCreate, and showModeFragment reads it, so that method must not run before onCreate.
 */
package bike.cowboy.app.features.subscriptions.activation

import activationflow.ActivationHelpMenuHandler
import activationflow.ActivationHost
import android.os.Bundle
import androidx.core.view.isVisible
import app.autounlock.HelpActivity
import bike.cowboy.app.R
import app.ui.binding.ActivityBinding
import extensions.readArgs
import extensions.withArgs
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.FragmentHelpers
import io.sentry.vendor.Conversions
import kotlinx.parcelize.Parcelize
import subscriptionmode.SubscriptionMode
import app.navigation2.HomeButtonStyle
import app.navigation2.MenuItemAction
import app.navigation2.ToolbarController
import app.fragment.ParcelableArgs

class ActivationActivity : HelpActivity(), ActivationHost {

    @Parcelize
    data class Args(val activationCode: String?, val mode: SubscriptionMode, val isActivated: Boolean) : ParcelableArgs

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var toolbarDelegate: ToolbarController

    /**
     * Not synchronised, so it must only be read on the main thread. The first read inflates the
     * layout and sets it as the content view.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBinding.inflate(layoutInflater).also { ActivityHelpers.setContentBinding(this, it) }
    }

    fun showModeFragment(mode: SubscriptionMode) {
        // The success screen is shown without the toolbar.
        toolbarDelegate.toolbar.isVisible = false
        FragmentHelpers.replaceFragment(
            supportFragmentManager,
            binding.fragmentContainer.id,
            ActivationSuccessfulFragment().withArgs(ActivationSuccessfulFragment.Args(mode)),
            false,
            false,
            false,
            null,
            52)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarDelegate =
            ToolbarController(
                binding.toolbar,
                HomeButtonStyle.ARROW,
                "",
                this,
                menuConfig = MenuItemAction(R.menu.menu_activation_help, ActivationHelpMenuHandler))
        // Sets the toolbar elevation to zero, converted from dp to px.
        binding.toolbar.elevation = Conversions.dpToPxFloat(0f)
        // Fails with a NullPointerException when no args were attached, and with a
        // ClassCastException when they are not of type Args.
        val args = readArgs()!! as Args
        // An already activated plan skips code entry entirely.
        if (args.isActivated) {
            showModeFragment(args.mode)
        } else {
            // A null activation code is passed as an empty string, because the fragment's Args
            // needs a non-null code.
            FragmentHelpers.replaceFragment(
                supportFragmentManager,
                binding.fragmentContainer.id,
                ActivationFragment()
                    .withArgs(ActivationFragment.Args(args.activationCode.orEmpty(), args.mode)),
                false,
                false,
                false,
                null,
                52)
        }
    }

}
