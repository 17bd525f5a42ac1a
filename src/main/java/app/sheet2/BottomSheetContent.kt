package app.sheet2

import M.E1_2
import S.R0_2
import S.V0_2
import S.a1_2
import S.b1_2
import S.f1_2
import S.w0_2
import S.x0_2
import kotlinx.coroutines.CoroutineScope

class BottomSheetContent(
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
) : (C.B_2, U.m_2, Int) -> Unit {
    override fun invoke(boxScope: C.B_2, m2: U.m_2, index: Int) {
        // skip recomposition when nothing has changed
        var dirty = index
        // When the low two bits of index are clear, the caller gave no change info for boxScope,
        // so it is checked here: 4 if changed, 2 if not.
        if ((index and 6) == 0) {
            dirty = index or (if ((m2 as U.n_2).g(boxScope)) 4 else 2)
        }
        // Masked with 0x13 the value must be 18: bit 1 (unchanged) and bit 4 set, bit 0 clear.
        // Only then may B() allow skipping.
        if ((dirty and 0x13) == 18 && (m2 as U.n_2).B()) {
            m2.O()
            return
        }

        val composer = m2 as U.n_2
        // Size is read from boxScope on each run and passed to the anchors modifier.
        val size = V0.b_2.g((boxScope as C.C_2).b)
        val visible = state.c.h.value as b1_2
        // The third argument is true unless the sheet's current value is Hidden.
        tc.a_2.n(longValue, onDismissRequest, visible != b1_2.Hidden, m2, 0)
        val title = yf.e_2.C(m2, R0_2.m3c_bottom_sheet_pane_title)
        val maxWidthModifier = androidx.compose.foundation.layout.c_2.l(modifier, maxWidth)
        val sizeModifier = androidx.compose.foundation.layout.c_2.c(maxWidthModifier, 1f)
        val container = androidx.compose.foundation.layout.b_2.a.a(sizeModifier, g0.a_2.c)

        // pane title semantics
        composer.V(-1482644208)
        val anchorChanged = composer.g(title)
        var anchorSemantic = composer.K()
        if (anchorChanged || anchorSemantic === U.l_2.a) {
            anchorSemantic = C0.h1_2(title, 9)
            composer.h0(anchorSemantic)
        }
        val titleSemantics = anchorSemantic as (Any?) -> Any?
        composer.t(false)
        val anchorAccessibility = H0.q_2.a(container, false, titleSemantics)

        composer.V(-1482644143)
        val pointerChanged = composer.g(state)
        var pointerSemantic = composer.K()
        if (pointerChanged || pointerSemantic === U.l_2.a) {
            pointerSemantic = w0_2(state, 0)
            composer.h0(pointerSemantic)
        }
        val offsetCallback = pointerSemantic as (Any?) -> Any?
        composer.t(false)
        val pointerAccessibility = androidx.compose.foundation.layout.a_2.g(anchorAccessibility, offsetCallback)

        // nested scroll
        composer.V(-1482643839)
        val scopeChanged = composer.g(state)
        var connection = composer.K()
        val vertical = z.e0_2.Vertical
        if (scopeChanged || connection === U.l_2.a) {
            connection = V0_2(state, onScrollStateChanged)
            composer.h0(connection)
        }
        val nestedScrollConnection = connection as v0.a_2
        composer.t(false)
        val nestedScroll = androidx.compose.ui.input.nestedscroll.a_2.a(pointerAccessibility, nestedScrollConnection, null)

        // dragging
        val anchorPlaceable = state.c.f
        val flingBehavior = state.c()
        // Dragging is enabled only while state.c.l is non-null.
        val canSwipe = state.c.l.value != null
        composer.V(-1482643097)
        val modifiersChanged = composer.g(onScrollStateChanged)
        var modifiers = composer.K()
        if (modifiersChanged || modifiers === U.l_2.a) {
            modifiers = x0_2(onScrollStateChanged, null)
            composer.h0(modifiers)
        }
        val dragCallback = modifiers as (Any?, Any?, Any?) -> Any?
        composer.t(false)

        // Modifiers stack in order: title semantics, pointer callback, nested scroll, drag, then
        // anchors.
        val dragModifier = z.P_2.c(nestedScroll, anchorPlaceable, vertical, flingBehavior, null, canSwipe, dragCallback, false, 168)
        val anchorsModifier = j0.n_2.w(dragModifier, E1_2(state, size, 3))

        f1_2.a(
            anchorsModifier,
            shape,
            contentColor,
            borderColor,
            elevation,
            Il.H_2.u(composer, 1096570852, M.v_2(content, state, onDismissRequest, scope, contentWrapper, 1)),
            composer,
            12582912,
            96,
        )
    }
}
