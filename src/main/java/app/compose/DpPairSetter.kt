/*
 * Records a pair of Dp values as two named entries in an inspector's property list on each call.
 * The variant fixed at construction only picks the pair of names, and both branches write the
 * stored floats in the same order.
 */
package app.compose

import C0.l1_2
import kotlin.jvm.internal.Lambda

/** Records two Dp values on an inspector: as "x"/"y" for variant 0, otherwise as "horizontal"/"vertical". */
class DpPairSetter(getXDp: Float, getYDp: Float, variant: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Zero selects the x and y names; every other value selects horizontal and vertical.
     */
    @JvmField
    val variant: Int = variant

    @JvmField
    val getXDp: Float = getXDp

    @JvmField
    val getYDp: Float = getYDp

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val inspectorInfo = p1 as C0.O0_2
                val xValue = androidx.compose.ui.unit.Dp(getXDp)
                val properties: l1_2 = inspectorInfo.a
                // The first float is always written under the first name and the second under the
                // second, so swapping the constructor arguments swaps the recorded values.
                properties.b("x", xValue)
                properties.b("y", androidx.compose.ui.unit.Dp(getYDp))
                return Unit
            }
            else -> {
                val inspectorInfo = p1 as C0.O0_2
                val horizontalValue = androidx.compose.ui.unit.Dp(getXDp)
                val properties: l1_2 = inspectorInfo.a
                properties.b("horizontal", horizontalValue)
                properties.b("vertical", androidx.compose.ui.unit.Dp(getYDp))
                return Unit
            }
        }
    }
}
