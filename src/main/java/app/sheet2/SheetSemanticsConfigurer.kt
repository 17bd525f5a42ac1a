/*
 * Adds sheet accessibility actions to a semantics configuration. The action under H0.m_2.t,
 * labelled expandLabel, is always set and runs onPartialExpand. At most one more action is added,
 * depending on the sheet's current value and its anchors.
 */
package app.sheet2

import S.a1_2
import S.b1_2
import S.m0_2
import app.dispatch2.ActionLambda
import app.lambdas.DispatchingLambda
import kotlinx.coroutines.CoroutineScope

class SheetSemanticsConfigurer(
    private val state: a1_2,
    private val expandLabel: String,
    private val partiallyExpandedLabel: String,
    private val expandedLabel: String,
    private val onPartialExpand: () -> Unit,
    private val scope: CoroutineScope,
) : (H0.B_2) -> Unit {
    override fun invoke(builder: H0.B_2) {
        // This cast assumes the builder is always an androidx.compose.ui.semantics.SemanticsConfiguration.
        val receiver = builder as androidx.compose.ui.semantics.SemanticsConfiguration

        val onPartial = M.N0_2(onPartialExpand, 2)

        val expandBlock = H0.a_2(expandLabel, onPartial)
        val expandAction = H0.m_2.t
        receiver.set(expandAction, expandBlock)

        // Only when the current value is PartiallyExpanded is the H0.m_2.r action added, handled
        // by ActionLambda over state and scope.
        if (state.c.g.value as b1_2 == b1_2.PartiallyExpanded) {
            val expandHandler = ActionLambda(state, scope, state, 11)
            val partialBlock = H0.a_2(partiallyExpandedLabel, expandHandler)
            val partialAction = H0.m_2.r
            receiver.set(partialAction, partialBlock)
        } else {
            val anchors = state.c.d() as m0_2
            // Otherwise the H0.m_2.s action appears only if PartiallyExpanded is among the
            // anchors.
            if (anchors.a.containsKey(b1_2.PartiallyExpanded)) {
                val collapseHandler = DispatchingLambda(8, state, scope)
                receiver.set(
                    H0.m_2.s,
                    H0.a_2(expandedLabel, collapseHandler),
                )
            }
        }
    }
}
