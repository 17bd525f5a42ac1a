package app.map.render

import bike.cowboy.app.R
import android.view.View
import app.group.CompetitorItem
import app.ui.binding.CardItemBinding
import app.ui.kit.Coordinator
import app.ui.widgets.TextDrawable
import io.sentry.util.ContextHelpers
import ui.view.getRootContext
import ui.view.loadImage as loadCircleImage

/**
 * Coordinator for rendering individual rider rows in leaderboard
 *
 * Handles binding of rider data including:
 * - Display name and position text
 * - Avatar with initials
 * - Special styling for current user
 */
class RiderRowCoordinator(
    val binding: CardItemBinding
) : Coordinator {

    /**
     * isSelf switches the row to the selected color and also overrides the retired card color.
     */
    fun bind(renderer: CompetitorItem, isSelf: Boolean) {
        with(binding) {
            // Display name
            valueText.text = renderer.displayName

            // Highlight current user with special row color
            root.setBackgroundColor(
                if (isSelf) {
                    ContextHelpers.themeColor(R.attr.cby_colorBgElevation, getRootContext())
                } else {
                    ContextHelpers.themeColor(R.attr.cby_colorBgSurface, getRootContext())
                }
            )

            // Card background color based on retirement status
            card.setCardBackgroundColor(
                if (renderer.isRetired && !isSelf) {
                    // Retired styling applies only to rows that are not the current user's.
                    ContextHelpers.themeColor(R.attr.cby_colorBorderSubtle, getRootContext())
                } else {
                    ContextHelpers.themeColor(R.attr.cby_colorBgElevation, getRootContext())
                }
            )

            // Visibility is set both ways on every bind so a recycled view never keeps the
            // previous row's footer.
            if (renderer.isHighlighted) {
                footer.root.visibility = View.VISIBLE
            } else {
                footer.root.visibility = View.GONE
            }

            // Position
            titleText.text = renderer.position

            // Elapsed time
            subtitleText.text = renderer.elapsedTime

            // Badge icon
            val note = renderer.note
            if (note != null) {
                badge.visibility = View.VISIBLE
                badge.loadCircleImage(note)
            } else {
                badge.visibility = View.INVISIBLE
            }

            // Avatar placeholder with the first letter of the display name
            val context = getRootContext()
            // The initial comes from displayName but is used only when nickname is non-empty;
            // otherwise the avatar text is empty.
            val initials = if (renderer.competitor.nickname?.isNotEmpty() == true) {
                renderer.displayName?.first().toString()
            } else {
                ""
            }
            val drawable = TextDrawable(context, initials)

            // The same initials drawable is passed to both calls in the loading block.
            icon.loadCircleImage(renderer.team) {
                error(drawable)
                placeholder(drawable)
            }

            // Reset text backgrounds
            subtitleText.setBackgroundResource(0)
            // Backgrounds are cleared on every bind so none carries over from an earlier use of
            // this view.
            titleText.setBackgroundResource(0)
            valueText.setBackgroundResource(0)
        }
    }
}
