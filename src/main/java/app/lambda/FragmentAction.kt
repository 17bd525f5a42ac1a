package app.lambda

import android.content.Intent
import androidx.fragment.app.Fragment
import app.badges.BadgeItem
import bike.cowboy.app.features.community.badges.details.BadgeDetailsActivity

/**
 * A tap on an item of a fragment's list; [kind] names the screen it came from. A tapped badge
 * (kind 24, the badge list) opens its details.
 */
class FragmentAction(private val fragment: Fragment, private val kind: Int) : (BadgeItem) -> Unit {
    override fun invoke(item: BadgeItem) {
        val args = BadgeDetailsActivity.Args(badge = item.badge, badgeId = item.badge.id)
        val intent = Intent(fragment.requireContext(), BadgeDetailsActivity::class.java).putExtra("args", args)
        fragment.startActivity(intent)
    }
}
