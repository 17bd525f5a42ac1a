package app.pager

/**
 * Scrolls [pager] to [targetIndex].
 */
class ScrollToPage(
    val pager: PagerState,
    val targetIndex: Int,
) {
    /**
     * No bounds check happens here; the scroll-to-index callback checks first.
     */
    suspend operator fun invoke() {
        pager.scrollToPage(targetIndex)
    }
}
