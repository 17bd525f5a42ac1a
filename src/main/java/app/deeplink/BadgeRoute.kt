/*
 * Deep link into the badge screens. "new" opens the latest badges, a numeric id opens that badge's
 * details, and any other value opens the full badge list. The fallback is the home activities
 * section.
 */
package app.deeplink

import android.content.Intent
import app.core2.AppHolder
import bike.cowboy.app.features.community.badges.details.BadgeDetailsActivity
import bike.cowboy.app.features.community.badges.latest.LatestBadgesActivity
import bike.cowboy.app.features.community.badges.list.BadgeListActivity
import bike.cowboy.app.features.home.HomeActivity
import datastore.isTrue
import deeplinking.DeepLink

class BadgeRoute(
    val badgeId: String?
) : DeepLink() {

    private val homeRoute = HomeSectionRoute(HomeActivity.Args.Section.ACTIVITIES())

    override val fallback: DeepLink?
        get() = homeRoute

    override fun toIntent(): Intent {
        return when {
            badgeId == "new" -> Intent(AppHolder.context, LatestBadgesActivity::class.java)

            // Numeric check: "12" parses, so badge 12's details open, while "abc" fails the check
            // and falls through to the list.
            badgeId?.let { it.toIntOrNull() != null }.isTrue() -> {
                // Only the number is passed, with no badge object, so the details screen has just
                // the id to work from.
                val args = BadgeDetailsActivity.Args(badge = null, badgeId = badgeId?.toInt())
                Intent(AppHolder.context, BadgeDetailsActivity::class.java).putExtra("args", args)
            }

            else -> Intent(AppHolder.context, BadgeListActivity::class.java)
        }
    }

}
