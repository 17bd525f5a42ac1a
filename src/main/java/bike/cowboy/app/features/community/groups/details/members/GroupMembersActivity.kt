/*
 * Hosts the members list of one group: onCreate inflates and sets the layout, puts a
 * GroupMembersFragment carrying the group id from this activity's arguments into the container,
 * then sets up the toolbar and app bar.
 */
package bike.cowboy.app.features.community.groups.details.members

import android.os.Bundle
import app.autounlock.HelpActivity
import app.community.members.ActivityArgsProvider
import extensions.putArgs
import app.fragment.ParcelableArgs
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import app.ui.binding.ActivityBinding
import bike.cowboy.app.R
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.ContextHelpers
import io.sentry.util.FragmentHelpers
import kotlinx.parcelize.Parcelize

class GroupMembersActivity : HelpActivity() {

    @Parcelize
    data class Args(val groupId: Int) : ParcelableArgs

    /**
     * Inflating and setting the content view happen on first access, so the first read of
     * binding.value must come before anything uses the container.
     */
    private val binding = lazy(LazyThreadSafetyMode.NONE) {
        val inflated = ActivityBinding.inflate(layoutInflater)
        ActivityHelpers.setContentBinding(this, inflated)
        inflated
    }
    /**
     * Arguments are read lazily, so they are only parsed when onCreate needs the group id.
     */
    private val args: Args by lazy(ActivityArgsProvider(this))

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        val id = binding.value.fragmentContainer.id
        val fragment = GroupMembersFragment()
        fragment.putArgs(GroupMembersFragment.Args(args.groupId))
        // Replaces whatever the container holds with the new fragment.
        FragmentHelpers.replaceFragment(supportFragmentManager, id, fragment, false, false, false, null, 52)
        ToolbarController(
            toolbar = binding.value.toolbar,
            _homeButton = HomeButtonStyle.ARROW,
            title = getString(R.string.group_members),
            activity = this
        )
        // Lift on scroll is turned off so the app bar stays flat, matching the toolbar painted in
        // the page background colour.
        binding.value.appBar.isLiftOnScroll = false
        applyToolbarColor(binding.value.toolbar, ContextHelpers.themeColor(R.attr.colorPageBackground, this))
    }

}
