/*
 * Refreshes a dialog scroll view's dividers, then sets its over-scroll mode based on how tall its
 * first child is measured to be.
 */
package app.dialog

import android.view.View
import com.afollestad.materialdialogs.internal.main.DialogScrollView

object ScrollOverModeSetter : (DialogScrollView) -> Unit {
    override fun invoke(scrollView: DialogScrollView) {
        scrollView.invalidateDividers()
        // Over-scroll only when the content is taller than the view.
        scrollView.overScrollMode = if (scrollView.childCount != 0 &&
            scrollView.measuredHeight != 0 &&
            scrollView.getChildAt(0).measuredHeight > scrollView.height
        ) {
            View.OVER_SCROLL_IF_CONTENT_SCROLLS
        } else {
            // Also chosen when there is no child or the view measures zero height; a 900-pixel
            // child in a 600-pixel view gets the mode above instead.
            View.OVER_SCROLL_NEVER
        }
    }
}
