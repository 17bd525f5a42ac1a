package listeners

import android.content.Intent
import android.view.View
import app.badges.BadgeItem
import app.core2.AppHolder
import bike.cowboy.app.databinding.BadgeSheetBinding
import bike.cowboy.app.features.community.groups.details.GroupDetailsActivity

/**
 * The leaderboard button of the badge sheet (kind 3): opens the leaderboard group the badge
 * belongs to, which the group screen loads by its id. The sheet shows the button only when the
 * badge has a group.
 */
class BadgeSheetClickListener(
    val kind: Int,
    private val binding: BadgeSheetBinding,
    private val item: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val groupId = (item as BadgeItem).rank ?: return
        val intent = Intent(AppHolder.context, GroupDetailsActivity::class.java)
        intent.putExtra("args", GroupDetailsActivity.Args(null, groupId, null))
        binding.root.context.startActivity(intent)
    }
}
