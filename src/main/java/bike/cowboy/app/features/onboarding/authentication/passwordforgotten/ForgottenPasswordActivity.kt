/*
 * Hosts the forgotten-password step of authentication. It reads an email from its own launch
 * arguments and passes it to an AuthenticationStepFragment set to AuthStep.FORGOTTEN_PASSWORD.
 * onCreate first sets up a cross-style toolbar with an empty title and the surface color. It then
 * attaches the arguments to the fragment and swaps it into the container.
 */
package bike.cowboy.app.features.onboarding.authentication.passwordforgotten

import android.os.Bundle
import auth.AuthStep
import app.autounlock.HelpActivity
import app.forgottenpassword.ForgottenPasswordArgsProvider
import app.fragment.ParcelableArgs
import app.fragmentargs.FragmentArgs
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import app.ui.binding.ActivityBinding
import bike.cowboy.app.R
import bike.cowboy.app.features.onboarding.authentication.AuthenticationStepFragment
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.ContextHelpers
import io.sentry.util.FragmentHelpers
import kotlinx.parcelize.Parcelize

class ForgottenPasswordActivity : HelpActivity() {
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { ActivityBinding.inflate(layoutInflater).also { ActivityHelpers.setContentBinding(this, it) } }

    /**
     * Resolved by the provider on its first read in onCreate, then cached for the rest of the
     * activity's life.
     */
    private val args: Args by lazy(ForgottenPasswordArgsProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The controller is not stored; the call is made only to configure the toolbar.
        ToolbarController(
            toolbar = bindingLazy.value.toolbar,
            _homeButton = HomeButtonStyle.CROSS,
            title = "",
            activity = this
        )

        applyToolbarColor(bindingLazy.value.toolbar, ContextHelpers.themeColor(R.attr.colorSurface0, this))

        val fragment = AuthenticationStepFragment()
        // The args are attached before the replace, so they are already on the fragment when it is
        // created.
        FragmentArgs.putArgs(
            fragment,
            AuthenticationStepFragment.Args(
                step = AuthStep.FORGOTTEN_PASSWORD,
                loginEmail = args.email
            )
        )
        FragmentHelpers.replaceFragment(supportFragmentManager, bindingLazy.value.fragmentContainer.id, fragment, false, false, false, null, 48)
    }

    @Parcelize
    data class Args(val email: String) : ParcelableArgs
}
