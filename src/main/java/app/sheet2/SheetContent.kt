package app.sheet2

import S.a1_2
import kotlinx.coroutines.CoroutineScope

class SheetContent(
    private val longValue: Long,
    private val onDismissRequest: () -> Unit,
    private val state: a1_2,
    private val modifier: g0.m_2,
    private val maxWidth: Float,
    private val onScrollStateChanged: (Any) -> Unit,
    private val shape: m0.q0_2,
    private val contentColor: Long,
    private val borderColor: Long,
    private val elevation: Float,
    private val content: (U.m_2, Int) -> Unit,
    private val scope: CoroutineScope,
    private val contentWrapper: c0.a_2,
) : (U.m_2, Int) -> Unit {
    override fun invoke(m2: U.m_2, index: Int) {
        // skip recomposition when nothing has changed
        if ((index and 3) == 2 && (m2 as U.n_2).B()) {
            m2.O()
        } else {
            // A new BottomSheetContent is built on each run, carrying every parameter through
            // unchanged.
            C.f_2.a(
                androidx.compose.foundation.layout.c_2.c,
                null,
                false,
                Il.H_2.u(
                    m2,
                    2008499679,
                    BottomSheetContent(
                        longValue, onDismissRequest, state, modifier, maxWidth,
                        onScrollStateChanged, shape, contentColor, borderColor, elevation, content,
                        scope, contentWrapper,
                    ),
                ),
                m2,
                3078,
                6,
            )
        }
    }
}
