/*
 * Bundles a bb_2, a y_2, a ca.e_2, three ap values and a flag as an immutable g_2 value; h()
 * through k() do nothing here. Equality, hash and text form are built field by field, so any new
 * field has to be added to all three and paired with the accessor that returns it.
 */
package com.google.android.libraries.navigation.internal.eh

import com.google.android.libraries.navigation.internal.bw.bb_2
import com.google.android.libraries.navigation.internal.cu.y_2
import com.google.android.libraries.navigation.internal.xd.ap

class b_2(
    @JvmField val a: bb_2,
    @JvmField val b: y_2,
    @JvmField val c: com.google.android.libraries.navigation.internal.ca.e_2,
    @JvmField val d: ap,
    @JvmField val e: Boolean,
    private val g: ap,
    @JvmField val f: ap,
) : g_2() {
    /**
     * Only a() and g() return the field of the same name; b() returns c, c() returns b, d()
     * returns f, e() returns d and f() returns g.
     */
    override fun a(): bb_2 = a
    override fun b(): com.google.android.libraries.navigation.internal.ca.e_2 = c
    override fun c(): y_2 = b
    override fun d(): ap = f
    override fun e(): ap = d
    override fun f(): ap = g
    override fun g(): Boolean = e
    override fun h() { }
    override fun i() { }
    override fun j() { }
    override fun k() { }

    // h()..k() are called on the other value but return nothing to compare.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other is g_2) {
            if (a == other.a() &&
                b == other.c() &&
                c == other.b() &&
                d == other.e()
            ) {
                other.h()
                other.j()
                other.i()
                other.k()
                // Once a, b, c and d match, equality also needs the flag, g (through other.f())
                // and f (through other.d()) to match.
                return e == other.g() &&
                    g == other.f() &&
                    f == other.d()
            }
        }
        return false
    }

    // d, g and f contribute a fixed hash; the three constant false components contribute 0x4d5.
    override fun hashCode(): Int {
        var h = 1
        h = h * 1000003 xor a.hashCode()
        h = h * 1000003 xor b.hashCode()
        h = h * 1000003 xor c.hashCode()
        h = h * 1000003 xor 0x79a31aac
        // Unlike every other step, this one multiplies by -721379959.
        h = h * -721379959 xor 0x4d5
        h = h * 1000003 xor 0x4d5
        h = h * 1000003 xor 0x4d5
        // The flag adds 1231 when true and 1237 when false, the same values Boolean.hashCode uses.
        h = h * 1000003 xor if (e) 1231 else 1237
        h = h * 1000003 xor 0x79a31aac
        h = h * 1000003 xor 0x79a31aac
        return h
    }

    override fun toString(): String {
        val tertiaryStr: String = f.toString()
        val secondaryStr: String = g.toString()
        val primaryStr: String = d.toString()
        val regionStr: String = c.toString()
        val sourceStr: String = b.toString()
        val routeStr: String = a.toString()
        val sb = StringBuilder()
        sb.append("{")
        sb.append(routeStr).append(", ")
        sb.append(sourceStr).append(", ")
        sb.append(regionStr).append(", ")
        sb.append(primaryStr).append(", ")
        // Slots five to eight are fixed text, and the last two slots print g before f.
        sb.append("null").append(", ")
        sb.append(false).append(", ")
        sb.append(false).append(", ")
        sb.append(false).append(", ")
        sb.append(e).append(", ")
        sb.append(secondaryStr).append(", ")
        sb.append(tertiaryStr)
        sb.append("}")
        return sb.toString()
    }
}
