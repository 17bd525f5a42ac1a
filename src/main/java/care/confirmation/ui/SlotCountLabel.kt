/*
 * Picks a label and a theme attribute from a slot count. A positive count passes count and max,
 * for example 3 and 12, as format arguments; zero or a negative count uses a fixed string.
 */
package care.confirmation.ui

import app.core2.AppHolder
import bike.cowboy.app.R

class SlotCountLabel(count: Int, max: Int) {
    val label: String = if (count > 0) {
        AppHolder.context.getString(R.string.highlightedFeatureCard, count, max)
    } else {
        AppHolder.context.getString(R.string.guideline_vertical)
    }

    /**
     * A count of 9 picks the second attribute and a count of 10 the first.
     */
    val iconRes = if (count >= 10) {
        R.attr.accessTileTextColor
    } else {
        R.attr.accessTileBgBorderColor
    }
}
