/*
 * Jumps the pager straight to the target page with scrollToPage, suspending until it completes;
 * the UiCallback scroll branch launches it.
 */
package app.pager

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

/**
 * Scrolls [pager] to [targetIndex].
 */
@OptIn(ExperimentalFoundationApi::class)
class ScrollToPage(
    val pager: PagerState,
    val targetIndex: Int,
) {
    suspend operator fun invoke() {
        pager.scrollToPage(targetIndex)
    }
}
