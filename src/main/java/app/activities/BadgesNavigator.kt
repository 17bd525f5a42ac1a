package app.activities

import android.content.Intent
import app.trip.TripBadge
import bike.cowboy.app.features.community.badges.details.BadgeDetailsActivity

/** A tap on a badge of the badges card opens that badge's details. */
class BadgesNavigator(private val fragment: ActivitiesFragment) : (TripBadge) -> Unit {
    override fun invoke(badge: TripBadge) {
        val args = BadgeDetailsActivity.Args(badge = badge, badgeId = badge.id)
        fragment.startActivity(Intent(fragment.requireContext(), BadgeDetailsActivity::class.java).putExtra("args", args))
    }
}
