/*
 * Screen that shows the debug settings fragment below a toolbar with a cross-shaped home button.
 */
package bike.cowboy.app.features.debug_settings

import android.os.Bundle
import app.autounlock.HelpActivity
import app.debug.DebugSettingsFragment
import io.sentry.android.core.internal.util.ActivityHelpers.setContentBinding
import io.sentry.util.F
import app.ui.binding.ActivityBinding
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController

class DebugSettingsActivity : HelpActivity() {

    /**
     * This lazy is unsynchronized, and its first access inflates the layout and installs it as the
     * content view, so the first read in onCreate is what builds the screen.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val inflated = ActivityBinding.inflate(layoutInflater)
        setContentBinding(this, inflated)
        inflated
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The toolbar is set up before the fragment is placed into the container from the same
        // binding.
        ToolbarController(binding.toolbar, HomeButtonStyle.CROSS, activity = this)

        supportFragmentManager.F(
            binding.fragmentContainer.id,
            DebugSettingsFragment(), addToBackStack = false
        )
    }
}
