package com.google.android.libraries.navigation.internal.fe

internal class a_2(private val b: b_2) : c_2() {
    /**
     * Always "disabled", so equality holds only when the other's b() is also "disabled".
     */
    private val c: String = "disabled"

    override fun a(): b_2 = b
    override fun b(): String = c
    override fun c() { }

    // Equal when a() and b() match; c() is called on the other value but returns nothing.
    override fun equals(other: Any?): Boolean =
        if (other === this) true
        else if (other is c_2) {
            other.c()
            b == other.a() && c == other.b()
        } else {
            false
        }

    /**
     * Seed 1 folded in: 1 * 1000003 * 1000003, then b's hash, then c's hash.
     */
    override fun hashCode(): Int =
        (1000003 * 1000003 xor b.hashCode()) * 1000003 xor c.hashCode()

    override fun toString(): String =
        "{null, " + b.toString() + ", " + c + "}"
}
