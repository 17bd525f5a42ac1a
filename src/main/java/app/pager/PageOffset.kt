package app.pager

/**
 * Computes the current pager offset float.
 *
 * Kind 0 gives the offset itself; any other kind gives the maximum offset,
 * which is 100 more while [PagerState.reverseLayout] holds.
 */
class PageOffset : () -> Float {
    val kind: Int
    val state: PagerState

    constructor(state: PagerState, kind: Int) {
        this.kind = kind
        this.state = state
    }

    override fun invoke(): Float {
        when (kind) {
            0 -> {
                // Base offset: page * 500 + pageOffset.
                val pageOffset = state.currentPageOffset()
                return (state.currentPage() * 500 + pageOffset).toFloat()
            }
            else -> {
                if (state.reverseLayout()) {
                    val pageOffset = state.currentPageOffset()
                    return (state.currentPage() * 500 + pageOffset).toFloat() + 100
                } else {
                    val pageOffset = state.currentPageOffset()
                    return (state.currentPage() * 500 + pageOffset).toFloat()
                }
            }
        }
    }
}
