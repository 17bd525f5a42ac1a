/*
 * Hosts the login screen: it places a LoginFragment in the inflated activity layout and sets up a
 * toolbar with a cross home button and the login title. Both the toolbar and the navigation bar
 * take the theme's colorSurface0. The binding is inflated on first use inside onCreate, so the
 * toolbar and container reads that follow reuse the same views. Back presses go through
 * interceptBack, which pops the fragment back stack, and a back stack listener is added once the
 * fragments are in place.
 */
package bike.cowboy.app.features.onboarding.authentication.login

import app.autounlock.HelpActivity
import app.navigation2.BackInterceptor
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import app.login.LoginFragment
import app.search.placeui.BackStackChangeListener
import app.dispatch6.LambdaSwitch
import app.ui.binding.ActivityBinding
import bike.cowboy.app.R
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.ContextHelpers
import io.sentry.util.FragmentHelpers
import android.os.Bundle

class LoginActivity :
    HelpActivity(),
    BackInterceptor {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var toolbarDelegate: ToolbarController

    /**
     * No locking, so it is only touched on the main thread; the first access inflates the layout
     * and sets it as the content view.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { ActivityBinding.inflate(layoutInflater).also { ActivityHelpers.setContentBinding(this, it) } }

    /**
     * Built with this activity at construction, then wrapped and registered as the back stack
     * listener at the end of onCreate.
     */
    private val backStackListener = LambdaSwitch(this, 29)

    override fun interceptBack(): Boolean {
        supportFragmentManager.popBackStack()
        // popBackStack only queues the pop, so the count here is still the old one: with one entry
        // it reads 1 and returns true, and with an empty stack it returns false.
        return !(supportFragmentManager.backStackEntryCount == 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is the first access to bindingLazy, so the layout is inflated here, before the
        // toolbar lines below read its views.
        FragmentHelpers.replaceFragment(supportFragmentManager, bindingLazy.value.fragmentContainer.id, LoginFragment(), false, false, false, null, 48)

        toolbarDelegate =
            ToolbarController(
                toolbar = bindingLazy.value.toolbar,
                _homeButton = HomeButtonStyle.CROSS,
                title = getString(R.string.login),
                activity = this,
            )

        // The text appearance is resolved from a theme attribute against this activity's theme.
        bindingLazy.value.toolbar.setTitleTextAppearance(
            this,
            ContextHelpers.themeAttribute(R.attr.cbyT03CapsSemiBold, this)
        )

        this.window.navigationBarColor = ContextHelpers.themeColor(R.attr.colorSurface0, this)

        applyToolbarColor(bindingLazy.value.toolbar, ContextHelpers.themeColor(R.attr.colorSurface0, this))

        FragmentHelpers.replaceFragment(supportFragmentManager, bindingLazy.value.fragmentContainer.id, LoginFragment(), false, false, false, null, 48)

        // Registered last, after the fragment replacements, so it only sees back stack changes
        // made after setup.
        supportFragmentManager.addOnBackStackChangedListener(BackStackChangeListener(backStackListener, 4))
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
