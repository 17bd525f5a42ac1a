package deeplink

import android.content.Intent
import app.core2.AppHolder
import app.deeplink.HomeSectionRoute
import bike.cowboy.app.features.community.groups.details.GroupDetailsActivity
import bike.cowboy.app.features.home.HomeActivity.Args.Section
import deeplinking.DeepLink

/**
 * A group invitation: the group's screen for the invitation code, above home's activities. With
 * no code it opens the activities' community alone.
 */
class InviteRoute(
    val code: String?
) : DeepLink() {

    private var homeRoute = HomeSectionRoute(Section.ACTIVITIES())

    override val fallback: DeepLink?
        get() = homeRoute

    override fun toIntent(): Intent? {
        if (code == null) {
            homeRoute = HomeSectionRoute(Section.ACTIVITIES(scrollCommunity = true))
            return null
        }
        val args = GroupDetailsActivity.Args(group = null, groupId = null, invitationCode = code)
        return Intent(AppHolder.context, GroupDetailsActivity::class.java).putExtra("args", args)
    }
}
