/*
 * Animates the pager by a pixel offset relative to its current position with animateScrollBy,
 * suspending until the animation ends.
 */
package app.pager

import androidx.compose.foundation.gestures.animateScrollBy as smoothScrollBy
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
class SmoothScrollBy(
    val pager: PagerState,
    val offset: Float,
) {
    suspend operator fun invoke() {
        pager.smoothScrollBy(offset)
    }
}
