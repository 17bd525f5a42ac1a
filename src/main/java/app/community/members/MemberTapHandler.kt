package app.community.members

import app.model.TrackRegistry
import android.content.Intent
import android.view.View
import app.core2.AppHolder
import bike.cowboy.app.features.community.groups.details.members.GroupMembersFragment
import bike.cowboy.app.features.community.profile.UserProfileActivity

class MemberTapHandler(private val fragment: GroupMembersFragment) : (View?, qj.f_2<*>, wj.b_2<*>, Int) -> Boolean {
    override fun invoke(v: View?, ctx: qj.f_2<*>, item: wj.b_2<*>, position: Int): Boolean {
        // Any MemberListItem tap is consumed, even without a userId. Other item types return
        // false, leaving the tap unconsumed.
        if (item is MemberListItem) {
            val userId = item.renderer.userId
            if (userId != null) {
                // Tracked only when a profile is actually opened.
                for (tracker in TrackRegistry.trackers) tracker.track("action.groups.members.user_tap")
                val userProfileArgs = UserProfileActivity.Args(userId)
                val intent = Intent(AppHolder.getContext(), UserProfileActivity::class.java)
                intent.putExtra("args", userProfileArgs)
                fragment.startActivity(intent)
            }
            return true
        }
        return false
    }
}
