/*
 * Shows the screen for a bike that is already linked to an account. The email comes in through the
 * activity's Args and is passed on in the fragment's own Args. The toolbar has a back arrow, an
 * empty title and a help menu item handled by IntercomHelpClickHandler, and its title style comes
 * from the theme. Unlike the other hosts, it adds the fragment with a plain FragmentTransaction.
 */
package bike.cowboy.app.features.onboarding.setup.bikealreadyactivated

import android.os.Bundle
import app.autounlock.HelpActivity
import app.bikesetup.ActivityArgsProvider
import app.bikesetup.IntercomHelpClickHandler
import app.fragment.ParcelableArgs
import app.fragmentargs.FragmentArgs
import app.navigation2.HomeButtonStyle
import app.navigation2.MenuItemAction
import app.navigation2.ToolbarController
import app.ui.binding.ActivityBinding
import bike.cowboy.app.R
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.ContextHelpers
import kotlinx.parcelize.Parcelize

class BikeAlreadyActivatedActivity : HelpActivity() {

    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { ActivityBinding.inflate(layoutInflater).also { ActivityHelpers.setContentBinding(this, it) } }

    private val args: Args by lazy(ActivityArgsProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The menu resource R.menu.help is passed as the item id, and selections go to the shared
        // IntercomHelpClickHandler instance.
        ToolbarController(
            toolbar = bindingLazy.value.toolbar,
            _homeButton = HomeButtonStyle.ARROW,
            title = "",
            activity = this,
            menuConfig = MenuItemAction(
                itemId = R.menu.help,
                onMenuItemSelected = IntercomHelpClickHandler.instance
            )
        )

        bindingLazy.value.toolbar.setTitleTextAppearance(
            this,
            ContextHelpers.themeAttribute(R.attr.cbyT02SemiBold, this)
        )

        // commit() is asynchronous, so the fragment is attached after onCreate returns.
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = BikeAlreadyActivatedFragment()
        // The email field is named emailAddress on the fragment side.
        FragmentArgs.putArgs(fragment, BikeAlreadyActivatedFragment.Args(args.email))
        transaction.replace(bindingLazy.value.fragmentContainer.id, fragment)
        transaction.commit()
    }

    @Parcelize
    data class Args(
        val email: String
    ) : ParcelableArgs

    companion object
}
