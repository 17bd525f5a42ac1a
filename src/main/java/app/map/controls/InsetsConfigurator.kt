/*
 * Holds six shared function objects that differ only in their case number. Cases 1 to 4 configure
 * an insetter block and return Unit, case 0 does nothing, and any other number reads a bike
 * renderer's position.
 */
package app.map.controls

import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import bike.cowboy.app.features.bike.BikeRenderer

/**
 * Shared function object behind the window-insets callbacks and the bike
 * position lookup of the map screen; [caseIndex] selects the behaviour.
 */
class InsetsConfigurator(val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(insetPair: Any?): Any? {
        // The argument's type must match the case: cases 1 and 3 need the apply-type scope and
        // cases 2 and 4 the insetter scope, so a mismatch throws ClassCastException.
        return when (caseIndex) {
            0 -> Unit
            1 -> {
                (insetPair as InsetterApplyTypeDsl).padding(top = true)
                Unit
            }
            2 -> {
                (insetPair as InsetterDsl).type(statusBars = true, f = { applyRendererInsets(this) })
                Unit
            }
            3 -> {
                (insetPair as InsetterApplyTypeDsl).margin(top = true)
                Unit
            }
            4 -> {
                (insetPair as InsetterDsl).type(statusBars = true, f = { applyBottomInsets(this) })
                Unit
            }
            else -> (insetPair as BikeRenderer?)?.position?.position
        }
    }

    companion object {
        @JvmField
        val applyTypeInsets = InsetsConfigurator(0)

        @JvmField
        val applyRendererInsets = InsetsConfigurator(1)

        @JvmField
        val applyNavigationInsets = InsetsConfigurator(2)

        @JvmField
        val applyBottomInsets = InsetsConfigurator(3)

        @JvmField
        val applyExtraInsets = InsetsConfigurator(4)

        @JvmField
        val applyDefaultInsets = InsetsConfigurator(5)
    }
}
