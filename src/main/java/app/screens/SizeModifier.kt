/*
 * Measures a single child under bounds derived from two optional integer states multiplied by
 * scale, then reports the child's measured size as the layout size. A state that is absent or
 * holds Int.MAX_VALUE leaves the incoming bounds in place; otherwise its scaled value replaces
 * both the width and the height bound.
 */
package app.screens

import androidx.compose.ui.unit.Constraints
import D.T_2
import androidx.compose.runtime.State
import kotlin.math.roundToInt
import compose.node.U_2
import compose.node.W_2
import compose.node.X_2

// 按比例缩放状态中的尺寸，并据此约束子项的测量
class SizeModifier(
    var scale: Float,
    var minSize: State<Int>? = null,
    var maxSize: State<Int>? = null,
) : androidx.compose.ui.Modifier.Node(), B0.y_2 {
    override fun d(scope: X_2, measurable: U_2, constraints: Long): W_2 {
        // Int.MAX_VALUE marks no override, and any other state value is scaled and rounded; for
        // example minSize 40 with scale 1.5 gives 60.
        val minWidth = minSize?.let {
            if (it.value.toInt() != Int.MAX_VALUE) {
                (it.value.toFloat() * scale).roundToInt()
            } else Int.MAX_VALUE} ?: Int.MAX_VALUE
        val maxWidth = maxSize?.let {
            if (it.value.toInt() != Int.MAX_VALUE) {
                (it.value.toFloat() * scale).roundToInt()
            } else Int.MAX_VALUE} ?: Int.MAX_VALUE
        // The minimum sets both minWidth and minHeight and the maximum both maxWidth and
        // maxHeight; Constraints throws if a resulting minimum exceeds its maximum.
        val scaleConstraints = Constraints(
            minWidth = if (minWidth != Int.MAX_VALUE) {
                minWidth
            } else {
                Constraints(constraints).minWidth
            },
            minHeight = if (minWidth != Int.MAX_VALUE) {
                minWidth
            } else {
                Constraints(constraints).minHeight
            },
            maxWidth = if (maxWidth != Int.MAX_VALUE) {
                maxWidth
            } else {
                Constraints(constraints).maxWidth
            },
            maxHeight = if (maxWidth != Int.MAX_VALUE) {
                maxWidth
            } else {
                Constraints(constraints).maxHeight
            })
        val placeable = measurable.H(scaleConstraints)
        // The layout result takes the placeable's b and z0_3 values, has no alignment lines, and
        // T_2 receives the placeable.
        return scope.d0(placeable.b, placeable.z0_3, emptyMap(), T_2(placeable))
    }
}
