/*
 * Holds a d_2, an er and a y_2 as an o_2 value, with equality, hashing and text based on those
 * fields. The accessors cross over: b() returns field c and c() returns field b.
 */
package com.google.android.libraries.navigation.internal.jy

import com.google.android.libraries.navigation.internal.fx.d_2
import com.google.android.libraries.navigation.internal.xf.er
import com.google.android.libraries.navigation.internal.xf.ht

internal class b_2(
    @JvmField val a: d_2, 
    @JvmField val b: er, 
    @JvmField val c: y_2
) : o_2() {

    override fun a(): d_2 {
        return this.a
    }

    override fun b(): y_2 {
        return this.c
    }

    override fun c(): er {
        return this.b
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other is o_2) {
            // The er values are compared with ht.l rather than ==, while the other two fields use
            // ==.
            return this.a == other.a() && ht.l(this.b, other.c()) && this.c == other.b()
        }
        return false
    }

    /**
     * The hash of a is xored with 1000003, then each step multiplies by 1000003 and xors in the
     * hash of b, then of c; Int overflow wraps.
     */
    override fun hashCode(): Int {
        val hashCode = this.a.hashCode() xor 1000003
        var value = 1000003 * hashCode xor this.b.hashCode()
        return 1000003 * value xor this.c.hashCode()
    }

    override fun toString(): String {
        return "{${this.a}, ${this.b}, ${this.c}}"
    }
}
