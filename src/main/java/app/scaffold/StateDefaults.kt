/*
 * Supplies one default value per caseId, from constants such as 1.0f, Color.Black, zero Dp, true
 * and null, to values from other types.
 */
package app.scaffold

import androidx.compose.ui.graphics.Color

/** Default-value suppliers, one per [caseId]. */
class StateDefaults(private val caseId: Int) : Function0<Any?> {
    /**
     * Case 7 and any id of 9 or more construct a new object on every call, and case 6 returns
     * null. NINE_DEFAULT reaches the else branch.
     */
    override fun invoke(): Any? = when (caseId) {
        0 -> K_2.c()
        1 -> 1.0f
        2 -> Color.Black
        3 -> androidx.compose.ui.unit.Dp(0f)
        4 -> X_2.a
        5 -> true
        6 -> null
        7 -> ItemBinding()
        8 -> SummaryCardBinding.a
        else -> t3_2()
    }

    companion object {
        val ZERO_DEFAULT = StateDefaults(0)
        val ONE_DEFAULT = StateDefaults(1)
        val TWO_DEFAULT = StateDefaults(2)
        val THREE_DEFAULT = StateDefaults(3)
        val FOUR_DEFAULT = StateDefaults(4)
        val FIVE_DEFAULT = StateDefaults(5)
        val SIX_DEFAULT = StateDefaults(6)
        val SEVEN_DEFAULT = StateDefaults(7)
        val EIGHT_DEFAULT = StateDefaults(8)
        val NINE_DEFAULT = StateDefaults(9)
    }
}
