/*
 * Holds three values as an l_2, with equality, hashing and text all built from those three values.
 */
package com.google.android.libraries.navigation.internal.ju

import com.google.android.libraries.navigation.internal.js.c_2
import com.google.android.libraries.navigation.internal.xd.ap

class a_2(@JvmField val a: c_2, 
          private val b: k_2, 
          private val c: ap) 
          : l_2() {
    override fun a(): c_2 = a
    override fun b(): k_2 = b
    override fun c(): ap = c
    override fun equals(obj: Any?): Boolean {
        if (obj === this) return true
        // Compares through the accessors of l_2, so another l_2 subclass holding equal values
        // counts as equal.
        if (obj is l_2) 
            return (a == obj.a() && 
                   b == obj.b() && 
                   c == obj.c())
        return false
    }
    /**
     * The hash of a is xored with 1000003, then each step multiplies by 1000003 and xors in the
     * hash of b, then of c; Int overflow wraps.
     */
    override fun hashCode(): Int =
        (((a.hashCode() xor 1000003) * 1000003) xor b.hashCode()) * 1000003 xor c.hashCode()
    override fun toString(): String =
        "{" + a.toString() + ", " + b.toString() + ", " + c.toString() + "}"
}
