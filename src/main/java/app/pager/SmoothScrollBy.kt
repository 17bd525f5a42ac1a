package app.pager

/**
 * Scrolls the pager by a pixel delta when invoked from a coroutine.
 */
class SmoothScrollBy(
    val pager: PagerState,
    val offset: Float,
) {
    /**
     * Suspends until the pager's smooth scroll returns.
     */
    suspend operator fun invoke() {
        pager.smoothScrollBy(offset)
    }
}
