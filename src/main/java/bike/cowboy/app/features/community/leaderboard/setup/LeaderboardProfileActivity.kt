/*
 * Hosts the leaderboard profile setup flow. On a fresh start it places a ProfileSetupFragment,
 * carrying the launch args' screen context, in the fragment container. showProfileFragment then
 * swaps in ProfileGroupsFragment and recolours the toolbar. onCreate picks the toolbar colour from
 * whether the back stack has entries, so a recreated activity keeps the colour of the step it
 * returns to. Back stack changes are passed to a listener that wraps backCallback.
 */
package bike.cowboy.app.features.community.leaderboard.setup

import android.os.Bundle
import app.autounlock.HelpActivity
import app.ui.binding.ActivityBinding
import callbacks.ActivityCallback
import app.model.CommunityFeature
import extensions.putArgs
import kotlinx.parcelize.Parcelize
import app.search.placeui.BackStackChangeListener
import app.fragment.ParcelableArgs
import app.leaderboard.setup.ProfileArgsProvider
import app.leaderboard.setup.ProfileGroupsFragment
import setup.ProfileSetupHost
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController

class LeaderboardProfileActivity : HelpActivity(), ProfileSetupHost {

    /**
     * Assigned in onCreate and null before it.
     */
    private var toolbarConfig: ToolbarController? = null

    // Inflates the layout and attaches it as the content view on first access.
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        val inflated = ActivityBinding.inflate(layoutInflater)
        io.sentry.android.core.internal.util.ActivityHelpers.setContentBinding(this, inflated)
        inflated
    }

    /**
     * Read only on a fresh start, when the first fragment needs the screen context.
     */
    private val args: Args by lazy(ProfileArgsProvider(this))

    private val backCallback = ActivityCallback(this, 3)

    /**
     * Recolors the toolbar and shows the profile groups fragment on the back stack.
     */
    override fun showProfileFragment() {
        // Uses the same theme attribute that onCreate picks when the back stack is non-empty, so
        // the colour stays the same after recreation.
        applyToolbarColor(
            binding.toolbar,
            io.sentry.util.ContextHelpers.themeColor(2130968813, this),
        )
        // Passes true, while the first fragment passes false; onCreate relies on the back stack
        // being non-empty only on this step.
        io.sentry.util.FragmentHelpers.replaceFragment(
            supportFragmentManager,
            binding.fragmentContainer.id,
            ProfileGroupsFragment(),
            true,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Shows a cross as the home button and an empty title.
        toolbarConfig = ToolbarController(binding.toolbar, HomeButtonStyle.CROSS, "", this)

        // A recreated screen may come back on the groups step, which has its own colour.
        applyToolbarColor(
            binding.toolbar,
            io.sentry.util.ContextHelpers.themeColor(if (supportFragmentManager.backStackEntryCount > 0) 2130968813 else 2130968809, this),
        )

        // After recreation the fragment manager restores its own fragments and back stack, so the
        // setup fragment is added only when there is no saved state.
        if (savedInstanceState == null) {
            io.sentry.util.FragmentHelpers.replaceFragment(
                supportFragmentManager,
                binding.fragmentContainer.id,
                ProfileSetupFragment().also { it.putArgs(ProfileSetupFragment.Args(args.screenContext)) },
                false,
            )
        }
        // Registered on every onCreate, since each activity instance has its own listener.
        supportFragmentManager.addOnBackStackChangedListener(BackStackChangeListener(backCallback, 2))
    }

    @Parcelize
    data class Args(val screenContext: CommunityFeature) : ParcelableArgs

    companion object
}
