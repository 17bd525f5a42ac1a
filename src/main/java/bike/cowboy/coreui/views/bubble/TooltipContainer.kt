/*
 * Hosts one info bubble and fades it out when the tooltip it shows is dismissed. init inflates the
 * bubble, checks that its title and description views exist, wraps them in a CardBinding and
 * leaves the bubble fully transparent. Callers keep currentTooltip set to the shown tooltip.
 * dismiss compares tags against it and, on a match, fades the bubble, hides the container and
 * notifies onDismissedListener.
 */
package bike.cowboy.coreui.views.bubble

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import app.ui.binding.CardBinding

import extensions.getLayoutInflater

import app.keyevent.ViewFinder

import bike.cowboy.app.R.layout as LayoutIds
import app.navigation2.ViewIds

import tooltip.TooltipItem

class TooltipContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: CardBinding

    init {
        val view = getLayoutInflater().inflate(LayoutIds.cby_layout_bubble_info, this, false)
        addView(view)
        val bubbleLayout = view as BubbleLayout
        // missingId always holds the id looked up last, so the exception names the first view not
        // found; the description is checked before the title.
        var missingId = ViewIds.descriptionTextView
        val descriptionTextView = ViewFinder.findChildViewById(missingId, view) as TextView?
        val titleTextView = if (descriptionTextView != null) {
            missingId = ViewIds.titleTextView
            ViewFinder.findChildViewById(missingId, view) as TextView?
        } else {
            null
        }
        if (descriptionTextView == null || titleTextView == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        binding = CardBinding(bubbleLayout, bubbleLayout, descriptionTextView, titleTextView, 3)
        clipToPadding = false
        clipChildren = false
        // The bubble starts fully transparent, and dismiss animates it back to 0.
        bubbleLayout.alpha = 0f
    }

    private val childView get() = binding.containerView as BubbleLayout

    var currentTooltip: TooltipItem? = null

    var onDismissedListener: ((fromPrimary: Boolean, tooltip: TooltipItem) -> Unit)? = null

    fun dismiss(tooltip: TooltipItem, fromPrimary: Boolean) {
        // A dismiss whose tag differs from the current tooltip is ignored, so a stale tooltip
        // cannot hide the one now shown.
        if (currentTooltip?.tag == tooltip.tag) {
            childView
                .animate()
                .alpha(0f)
                .withEndAction { visibility = View.GONE }
                .start()

            // The listener runs right away, before the fade has finished.
            onDismissedListener?.invoke(fromPrimary, tooltip)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
