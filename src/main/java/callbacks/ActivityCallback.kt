package callbacks

import bike.cowboy.app.features.community.leaderboard.setup.LeaderboardProfileActivity

/**
 * Back stack callback of the profile setup flow: once the back stack is empty again, the setup
 * fragment is on top and the toolbar gets back the colour it had before the groups step.
 * [kind] tells the callers apart and changes nothing here.
 */
class ActivityCallback(
    private val activity: LeaderboardProfileActivity,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (activity.supportFragmentManager.backStackEntryCount == 0) {
            activity.applyToolbarColor(activity.binding.toolbar, io.sentry.util.ContextHelpers.themeColor(2130968809, activity))
        }
    }
}
