/*
 * Handles taps on the members list. A tap on a member row that has a user id records an analytics
 * event and opens that user's profile screen. Every member row returns true, including rows
 * without a user id, so the tap counts as consumed. Any other item type returns false and is
 * passed on.
 */
package app.community.members

import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.IAdapter
import app.model.TrackRegistry
import android.content.Intent
import android.view.View
import app.core2.AppHolder
import bike.cowboy.app.features.community.groups.details.members.GroupMembersFragment
import bike.cowboy.app.features.community.profile.UserProfileActivity

class MemberTapHandler(private val fragment: GroupMembersFragment) : (View?, IAdapter<GenericItem>, GenericItem, Int) -> Boolean {
    override fun invoke(v: View?, ctx: IAdapter<GenericItem>, item: GenericItem, position: Int): Boolean {
        if (item is MemberListItem) {
            val userId = item.renderer.userId
            if (userId != null) {
                for (tracker in TrackRegistry.listeners) tracker.track("action.groups.members.user_tap")
                val userProfileArgs = UserProfileActivity.Args(userId)
                // The intent is built with the application context but started through the
                // fragment, so it launches from the fragment's host.
                val intent = Intent(AppHolder.context, UserProfileActivity::class.java)
                intent.putExtra("args", userProfileArgs)
                fragment.startActivity(intent)
            }
            return true
        }
        return false
    }
}
