/*
 * Supplies a zero-argument Boolean function; the two shared instances, built with kind 0 and 1,
 * both return false whatever kind holds.
 */
package app.flags

import kotlin.jvm.internal.Lambda

class FalseSupplier(arity: Int, @JvmField val kind: Int) : Lambda<Boolean>(arity), Function0<Boolean> {
    companion object {
        @JvmField
        val ALWAYS_FALSE: FalseSupplier = FalseSupplier(0, 0)

        @JvmField
        val ALWAYS_FALSE_ALT: FalseSupplier = FalseSupplier(0, 1)
    }

    override operator fun invoke(): Boolean {
        return when {
            kind != 0 -> false
            else -> false
        }
    }
}
