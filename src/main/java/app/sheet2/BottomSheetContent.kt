/*
 * Composable body of the sheet surface inside a box scope. It shows the tc.a_2.n element, tied to
 * whether the sheet is hidden. It then wraps the caller's modifier, in order, with a width cap,
 * title semantics, a state callback, a nested-scroll connection, vertical dragging over the
 * state's anchors and a size listener. Finally it emits f1_2.a with the shape, colors, elevation
 * and wrapped content. The remembered objects live in keyed replaceable groups, so their keys and
 * their order must stay fixed across recompositions.
 */
package app.sheet2

import androidx.compose.runtime.internal.composableLambda
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.layout.onSizeChanged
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
) : (C.B_2, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(boxScope: C.B_2, m2: androidx.compose.runtime.Composer, index: Int) {
        // skip recomposition when nothing has changed
        var dirty = index
        // When the caller gives no change bits for boxScope, record 4 if it changed and 2 if it
        // did not.
        if ((index and 6) == 0) {
            dirty = index or (if ((m2 as androidx.compose.runtime.Composer).changed(boxScope)) 4 else 2)
        }
        // Skipping is allowed only when boxScope is marked unchanged and the composer permits it.
        if ((dirty and 0x13) == 18 && (m2 as androidx.compose.runtime.Composer).skipping) {
            m2.skipToGroupEnd()
            return
        }

        val composer = m2 as androidx.compose.runtime.Composer
        // The box's maximum height is passed to the size listener below.
        val size = androidx.compose.ui.unit.Constraints((boxScope as C.C_2).b).maxHeight
        val visible = state.c.h.value as b1_2
        // The visibility passed on is true in every state except Hidden.
        tc.a_2.n(longValue, onDismissRequest, visible != b1_2.Hidden, m2, 0)
        @OptIn(androidx.compose.runtime.InternalComposeApi::class)
        val title = m2.consume(androidx.compose.ui.platform.LocalContext).resources.getString(R0_2.m3c_bottom_sheet_pane_title)
        val maxWidthModifier = modifier.widthIn(max = maxWidth)
        // The width cap is applied before filling, so the sheet fills the available width only up
        // to maxWidth.
        val sizeModifier = maxWidthModifier.fillMaxWidth(1f)
        val container = androidx.compose.foundation.layout.b_2.a.a(sizeModifier, g0.a_2.c)

        // pane title semantics
        composer.startReplaceableGroup(-1482644208)
        // Each remembered value is rebuilt only when its key changed or nothing was stored yet;
        // here a changed title rebuilds the semantics block.
        val anchorChanged = composer.changed(title)
        var anchorSemantic = composer.rememberedValue()
        if (anchorChanged || anchorSemantic === androidx.compose.runtime.Composer.Empty) {
            anchorSemantic = C0.h1_2(title, 9)
            composer.updateRememberedValue(anchorSemantic)
        }
        val titleSemantics = anchorSemantic as (Any?) -> Any?
        composer.endReplaceableGroup()
        val anchorAccessibility = H0.q_2.a(container, false, titleSemantics)

        composer.startReplaceableGroup(-1482644143)
        // This is keyed on state, so a new sheet state gets a new callback.
        val pointerChanged = composer.changed(state)
        var pointerSemantic = composer.rememberedValue()
        if (pointerChanged || pointerSemantic === androidx.compose.runtime.Composer.Empty) {
            pointerSemantic = w0_2(state, 0)
            composer.updateRememberedValue(pointerSemantic)
        }
        val offsetCallback = pointerSemantic as (Any?) -> Any?
        composer.endReplaceableGroup()
        val pointerAccessibility = androidx.compose.foundation.layout.a_2.g(anchorAccessibility, offsetCallback)

        // nested scroll
        composer.startReplaceableGroup(-1482643839)
        // This is keyed on state only, so a new onScrollStateChanged with the same state keeps the
        // stored connection.
        val scopeChanged = composer.changed(state)
        var connection = composer.rememberedValue()
        val vertical = z.e0_2.Vertical
        if (scopeChanged || connection === androidx.compose.runtime.Composer.Empty) {
            connection = V0_2(state, onScrollStateChanged)
            composer.updateRememberedValue(connection)
        }
        val nestedScrollConnection = connection as v0.a_2
        composer.endReplaceableGroup()
        val nestedScroll = androidx.compose.ui.input.nestedscroll.a_2.a(pointerAccessibility, nestedScrollConnection, null)

        // dragging
        val anchorPlaceable = state.c.f
        val flingBehavior = state.c()
        // Dragging is enabled only while state.c.l holds a non-null value.
        val canSwipe = state.c.l.value != null
        composer.startReplaceableGroup(-1482643097)
        val modifiersChanged = composer.changed(onScrollStateChanged)
        var modifiers = composer.rememberedValue()
        if (modifiersChanged || modifiers === androidx.compose.runtime.Composer.Empty) {
            modifiers = x0_2(onScrollStateChanged, null)
            composer.updateRememberedValue(modifiers)
        }
        val dragCallback = modifiers as (Any?, Any?, Any?) -> Any?
        composer.endReplaceableGroup()

        // Dragging acts vertically on the state's anchors and uses the remembered drag callback.
        val dragModifier = z.P_2.c(nestedScroll, anchorPlaceable, vertical, flingBehavior, null, canSwipe, dragCallback, false, 168)
        // Each size change calls E1_2, which is built with the state and the box's maximum height.
        val anchorsModifier = dragModifier.onSizeChanged(E1_2(state, size, 3))

        // The content is wrapped in a tracked composable lambda with a fixed key that captures
        // content, state, the dismiss callback, the scope and contentWrapper.
        f1_2.a(
            anchorsModifier,
            shape,
            contentColor,
            borderColor,
            elevation,
            composableLambda(composer, 1096570852, true, M.v_2(content, state, onDismissRequest, scope, contentWrapper, 1)),
            composer,
            12582912,
            96,
        )
    }
}
