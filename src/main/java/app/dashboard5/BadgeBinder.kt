package app.dashboard5

import android.view.View
import bike.cowboy.app.R
import bike.cowboy.app.features.home.HomeActivity
import bike.cowboy.coreui.State
import com.google.android.material.badge.BadgeDrawable
import io.sentry.util.ContextHelpers
import app.state.StateObserver

/**
 * Updates the badge on the navigation bar anchor.
 *
 * When the unseen count is positive the badge drawable is set as the anchor's foreground,
 * otherwise the foreground is cleared.
 */
internal class BadgeBinder(
    val delegates: Array<StateObserver>,
    val activity: HomeActivity
) : Function1<State<out Int>, Unit> {

    override fun invoke(result: State<out Int>) {
        // Delegates see every state, including ones without data. Only a state carrying data
        // reaches the badge update below.
        delegates.forEach { it.onStateChanged(result) }

        val unseenCount = result.tryGetData() ?: return
        val hasNotifications = unseenCount > 0

        val anchor = activity.navigationBarCoordinator.binding.badgeAnchor

        // The badge is fetched or created even for a zero count, so the same drawable comes back
        // when the count rises again.
        val badgeDrawable = anchor.getOrAttachBadge()
        // Zero or negative counts clear the foreground; the badge stays stored in the view tag.
        anchor.foreground = if (hasNotifications) badgeDrawable else null
    }

}

/**
 * Gets existing badge or creates a new one attached to the view.
 * Badge is stored as view tag so we can reuse it.
 */
private fun View.getOrAttachBadge(): BadgeDrawable {
    val badgeColor = ContextHelpers.themeColor(2130968847, context)

    // The tag holds a single badge per view, so repeated calls never stack new drawables.
    if (getTag(R.id.tag_headline_notification_badge) == null) {
        // Create new badge if none exists
        val badge = BadgeDrawable.create(context)
        badge.isVisible = false
        badge.backgroundColor = badgeColor
        badge.badgeGravity = BadgeDrawable.TOP_END
        // Badge coordinates are computed against this view with no custom parent.
        badge.updateBadgeCoordinates(this, null)
        // Store for reuse
        setTag(R.id.tag_headline_notification_badge, badge)
    }

    return getTag(R.id.tag_headline_notification_badge) as BadgeDrawable
}
