/*
 * Replays one of three ScaffoldSlots composables with a fixed set of arguments when invoked with a
 * Composer. Kind 0 calls scaffoldTop, kind 1 calls scaffoldBottom, and any other value calls
 * scaffoldMain. All three receive the same ten stored values in the same order, followed by the
 * composer and the stored flags with bit 0 set through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.scaffold

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

internal class ScaffoldSlotLambda(
    private val fixed: Boolean,
    private val width: Int,
    private val contentA: Function2<Any?, Any?, Any?>,
    private val contentB: ComposableLambda,
    private val contentC: ComposableLambda,
    private val contentD: Function2<Any?, Any?, Any?>,
    private val insets: WindowInsets,
    private val contentE: Function2<Any?, Any?, Any?>,
    private val changedFlags: Int,
    private val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Only p1 is read, as the Composer, and p2 is ignored by every branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                app.scaffold.ScaffoldSlots.scaffoldTop(fixed, width, contentA, contentB, contentC, contentD, insets, contentE, composer, updateChangedFlags(changedFlags or 1))
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                app.scaffold.ScaffoldSlots.scaffoldBottom(fixed, width, contentA, contentB, contentC, contentD, insets, contentE, composer, updateChangedFlags(changedFlags or 1))
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                // Every kind other than 0 and 1 lands here, including negative values.
                app.scaffold.ScaffoldSlots.scaffoldMain(fixed, width, contentA, contentB, contentC, contentD, insets, contentE, composer, updateChangedFlags(changedFlags or 1))
                return Unit
            }
        }
    }
}
