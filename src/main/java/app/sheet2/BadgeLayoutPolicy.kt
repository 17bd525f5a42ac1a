/*
 * Measure policy for a badge drawn over an anchor: the badge is measured with its minimum height
 * relaxed to zero and the anchor with the incoming constraints, the layout takes the anchor's size
 * and its values for two keys, and placement is handed to BadgePlacement.
 */
package app.sheet2

class BadgeLayoutPolicy (
    private val offsetYState: U.h0_2,
    private val offsetXState: U.h0_2,
    private val anchorXState: U.h0_2,
    private val anchorYState: U.h0_2,
) : compose.node.V_2 {
    override fun a(measureScope: compose.node.X_2, measurables: List<compose.node.U_2>, constraints: Long): compose.node.W_2 = with(measureScope) {
        // first throws NoSuchElementException when no child carries the tag.
        val badge = measurables.first { androidx.compose.ui.layout.a_2.a(it) == "badge" }
            .H(androidx.compose.ui.unit.Constraints(constraints).copy(minHeight = 0))
        val anchor = measurables.first { androidx.compose.ui.layout.a_2.a(it) == "anchor" }
            .H(constraints)
        d0(
            anchor.b,
            anchor.z0_3,
            mapOf(z0.d_2.a to anchor.T(z0.d_2.a), z0.d_2.b to anchor.T(z0.d_2.b)),
            BadgePlacement(badge, measureScope, anchor, offsetYState, offsetXState, anchorXState, anchorYState),
        )
    }
}
