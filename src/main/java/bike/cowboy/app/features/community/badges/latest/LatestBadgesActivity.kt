/*
 * Hosts LatestBadgesFragment as the only content of a container layout.
 */
package bike.cowboy.app.features.community.badges.latest

import achievements.latest.LatestBadgesFragment
import android.os.Bundle
import app.autounlock.HelpActivity
import app.ui.binding.ActivityContainerBinding
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.FragmentHelpers

class LatestBadgesActivity : HelpActivity() {

    /**
     * The first access, made in onCreate, inflates the container and sets it as the content view.
     */
    val bindingLazy by lazy(LazyThreadSafetyMode.NONE) {
        ActivityContainerBinding.inflate(layoutInflater).also { ActivityHelpers.setContentBinding(this, it) }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading bindingLazy here creates the layout before its container id is used.
        FragmentHelpers.replaceFragment(
            supportFragmentManager,
            bindingLazy.fragmentContainer.id,
            LatestBadgesFragment(),
            false
        )
    }
}
