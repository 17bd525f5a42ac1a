/*
 * Wraps a list of RelativeLayout verb rules as LayoutRules whose equality, hash and text depend
 * only on that list.
 */
package com.google.android.libraries.navigation.internal.curvular

/** LayoutRules that uses VerbRules of RelativeLayout. */
internal class RelativeLayoutRules(override val verbRules: List<Any>): LayoutRules() {
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        } else if (other is LayoutRules) {
            // Any LayoutRules with an equal verbRules list counts as equal here.
            return verbRules == other.verbRules
        }
        return false
    }

    override fun hashCode(): Int = verbRules.hashCode() xor 1000003

    override fun toString(): String = "RelativeLayoutRules{verbRules=$verbRules}"
}
