/*
 * Maps community deep links to screens by their first path segment, and uses the later segments as
 * parameters. The targets are user profiles, the signed-in user's profile, group search, joining a
 * group by invitation code, and the onboarding screens. A groups link with any other sub-path
 * opens the home activities section, scrolled to the community, with the task cleared. An unknown
 * first segment yields no intent and swaps the fallback for that scrolled home section, so the new
 * fallback is seen only when it is read after toIntent.
 */
package app.deeplink

import android.content.Intent
import app.core2.AppHolder
import app.model.CommunityFeature
import bike.cowboy.app.features.community.groups.details.GroupDetailsActivity
import bike.cowboy.app.features.community.groups.search.SearchGroupActivity
import bike.cowboy.app.features.community.groups.welcome.CommunityWelcomeActivity
import bike.cowboy.app.features.community.leaderboard.setup.LeaderboardProfileActivity
import bike.cowboy.app.features.community.profile.UserProfileActivity
import bike.cowboy.app.features.home.HomeActivity
import bike.cowboy.app.features.home.HomeActivity.Args.Section
import deeplinking.DeepLink

class CommunityRoute(
    val resources: List<String>
) : DeepLink() {

    /**
     * This is a var because toIntent replaces it for unknown paths; it starts as the plain
     * activities section.
     */
    private var homeRoute =
        HomeSectionRoute(Section.ACTIVITIES())

    override val fallback: DeepLink? get() = homeRoute

    override fun toIntent(): Intent? {
        // Path segments following the first one
        val params = resources.toMutableList().apply {
            if (isNotEmpty()) {
                removeFirst()
            }
        }
        return when (resources.firstOrNull()) {
            "users" -> {
                // first() throws when nothing follows "users".
                val args = UserProfileActivity.Args(userUuid = params.first())
                Intent(AppHolder.context, UserProfileActivity::class.java).putExtra("args", args)
            }

            "me" -> {
                val args = UserProfileActivity.Args(userUuid = "me")
                Intent(AppHolder.context, UserProfileActivity::class.java).putExtra("args", args)
            }

            "groups" -> when (params.firstOrNull()) {
                "search" -> {
                    Intent(AppHolder.context, SearchGroupActivity::class.java)
                }

                "join" -> {
                    // last() takes the final segment as the code, so "groups/join/ABC" passes
                    // "ABC"; with nothing after "join", the list is ["join"] and "join" itself is
                    // passed.
                    val args = GroupDetailsActivity.Args(group = null, groupId = null, invitationCode = params.last())
                    Intent(AppHolder.context, GroupDetailsActivity::class.java).putExtra("args", args)
                }

                else -> {
                    val args = HomeActivity.Args(Section.ACTIVITIES(scrollCommunity = true))
                    Intent(AppHolder.context, HomeActivity::class.java)
                        .putExtra("args", args)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
            }

            "onboarding" -> {
                // "onboarding/groups" and "onboarding/profile" open the same leaderboard profile
                // setup in onboarding mode; any other or missing sub-path opens the community
                // welcome screen.
                if (params.firstOrNull() in listOf("groups", "profile")) {
                    val args = LeaderboardProfileActivity.Args(CommunityFeature.COMMUNITY_FEATURES_ONBOARDING)
                    Intent(AppHolder.context, LeaderboardProfileActivity::class.java).putExtra("args", args)
                } else {
                    Intent(AppHolder.context, CommunityWelcomeActivity::class.java)
                }
            }

            else -> {
                homeRoute = HomeSectionRoute(Section.ACTIVITIES(scrollCommunity = true))
                null
            }
        }
    }

    companion object
}
