/*
 * Hosts the registration flow in one fragment container, starting at the email authentication
 * step. A back-stack listener switches the toolbar home button between a cross (empty stack) and
 * an arrow (entries present). Back presses go through interceptBack, which pops one entry.
 * onCreate also applies the main background color to the toolbar and navigation bar.
 */
package bike.cowboy.app.features.onboarding.authentication

import app.assets.AnalyticsScreen
import app.assets.AssetUrls
import android.os.Bundle
import extensions.putArgs
import auth.AuthStep
import app.autounlock.HelpActivity
import bike.cowboy.app.R
import app.ui.binding.ActivityBinding
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.replaceFragment
import io.sentry.util.resolve
import app.navigation2.BackInterceptor
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController as ToolbarHelper

class RegisterActivity : HelpActivity(), BackInterceptor {
    private lateinit var toolbarHelper: ToolbarHelper

    /**
     * Lazy without locking, so it must be accessed on the main thread only. Its first access also
     * sets the content view.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBinding.inflate(layoutInflater).also { ActivityHelpers.setContentBinding(this, it) }
    }

    private val backStackListener: () -> Unit = {
        toolbarHelper.setHomeButton(
            if (isBackStackEmpty()) HomeButtonStyle.CROSS else HomeButtonStyle.ARROW,
        )
    }

    /**
     * Returns true only while entries remain after the pop. Popping the last entry, or pressing
     * back with an empty stack, returns false.
     */
    override fun interceptBack(): Boolean {
        supportFragmentManager.popBackStackImmediate()
        return !isBackStackEmpty()
    }

    private fun isBackStackEmpty(): Boolean {
        return supportFragmentManager.backStackEntryCount == DEFAULT_VALUE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned before the listener is registered below, since the listener reads this lateinit
        // field.
        toolbarHelper = ToolbarHelper(
            binding.toolbar,
            HomeButtonStyle.CROSS,
            "",
            this,
        )

        applyToolbarColor(binding.toolbar, R.attr.bg_main.resolve(this@RegisterActivity))
        window.navigationBarColor = R.attr.bg_main.resolve(this@RegisterActivity)

        supportFragmentManager.replaceFragment(
            binding.fragmentContainer.id,
            AuthenticationStepFragment().apply {
                putArgs(AuthenticationStepFragment.Args(AuthStep.EMAIL, null))
            },
            false,
        )

        // Registered after the first fragment is placed, so the initial cross set above stays
        // until the stack changes.
        supportFragmentManager.addOnBackStackChangedListener(backStackListener)

        AssetUrls.evictAssetSet(this, AnalyticsScreen.SETUP)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
