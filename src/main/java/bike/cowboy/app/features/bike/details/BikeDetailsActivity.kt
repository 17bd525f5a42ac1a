/*
 * Hosts the bike details screen: onCreate sets up a toolbar with a cross home button and places a
 * BikeDetailsFragment with default arguments in the activity's fragment container.
 */
package bike.cowboy.app.features.bike.details

import android.os.Bundle
import app.autounlock.HelpActivity
import bike.cowboy.app.R
import app.bike.details.BikeDetailsFragment
import app.ui.binding.ActivityBinding
import extensions.withArgs
import io.sentry.android.core.internal.util.ActivityHelpers
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController

class BikeDetailsActivity : HelpActivity() {

    /**
     * The first read inflates the layout and hands it to ActivityHelpers.setContentBinding. No
     * lock is needed because the binding is read only from onCreate.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { ActivityBinding.inflate(layoutInflater).also { ActivityHelpers.setContentBinding(this, it) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ToolbarController(bindingLazy.value.toolbar, HomeButtonStyle.CROSS, activity = this)

        supportFragmentManager.beginTransaction().apply {
            // onCreate runs again on recreation, and replace swaps out whatever fragment the
            // container already holds.
            replace(bindingLazy.value.fragmentContainer.id, BikeDetailsFragment().withArgs(BikeDetailsFragment.Args()))
            commit()
        }
    }
}
