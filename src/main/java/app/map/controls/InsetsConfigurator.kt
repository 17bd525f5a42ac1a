package app.map.controls

import bike.cowboy.app.features.bike.BikeRenderer

/**
 * Shared function object behind the window-insets callbacks and the bike
 * position lookup of the map screen; [caseIndex] selects the behaviour.
 */
class InsetsConfigurator(val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * The argument's type depends on caseIndex, and a mismatch throws ClassCastException. Case 0
     * ignores the argument.
     */
    override fun invoke(insetPair: Any?): Any? {
        return when (caseIndex) {
            0 -> Unit
            1 -> {
                // Cases 1 and 3 pass identical arguments, 125 included, but call different
                // functions.
                Sj.d_2.b(insetPair as Sj.d_2, true, false, false, false, false, 125)
                Unit
            }
            2 -> {
                // Cases 2 and 4 pass another shared instance (cases 1 and 3 respectively) along as
                // an argument.
                Sj.e_2.a(insetPair as Sj.e_2, false, true, applyRendererInsets, 251)
                Unit
            }
            3 -> {
                Sj.d_2.a(insetPair as Sj.d_2, true, false, false, false, false, 125)
                Unit
            }
            4 -> {
                Sj.e_2.a(insetPair as Sj.e_2, false, true, applyBottomInsets, 251)
                Unit
            }
            else -> (insetPair as BikeRenderer?)?.position?.position
        }
    }

    /**
     * One shared instance per caseIndex 0–5; invoke keeps no state, so they can be reused freely.
     */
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
