/*
 * Outer composable for the sheet. Unless recomposition can be skipped, it emits C.f_2.a with a
 * full-size modifier and a tracked composable lambda whose body is BottomSheetContent, and it
 * forwards every field unchanged. Both classes take the same constructor list, so a field added to
 * one must also be passed through here.
 */
package app.sheet2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.internal.composableLambda
import S.a1_2
import kotlinx.coroutines.CoroutineScope

class SheetContent(
    private val longValue: Long,
    private val onDismissRequest: () -> Unit,
    private val state: a1_2,
    private val modifier: androidx.compose.ui.Modifier,
    private val maxWidth: Float,
    private val onScrollStateChanged: (Any) -> Unit,
    private val shape: m0.q0_2,
    private val contentColor: Long,
    private val borderColor: Long,
    private val elevation: Float,
    private val content: (androidx.compose.runtime.Composer, Int) -> Unit,
    private val scope: CoroutineScope,
    private val contentWrapper: androidx.compose.runtime.internal.ComposableLambda,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(m2: androidx.compose.runtime.Composer, index: Int) {
        // skip recomposition when nothing has changed
        if ((index and 3) == 2 && (m2 as androidx.compose.runtime.Composer).skipping) {
            // Skipped when the low two change bits equal 2 and the composer is skipping.
            m2.skipToGroupEnd()
        } else {
            // The lambda key 2008499679 must stay fixed so the composer matches this group across
            // recompositions.
            C.f_2.a(
                androidx.compose.ui.Modifier.fillMaxSize(),
                null,
                false,
                composableLambda(
                    m2,
                    2008499679,
                    true,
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
