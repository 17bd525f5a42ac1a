/*
 * Holds two ints, a string, an e_2 and an optional af_2 as an immutable i_2 value. Equality, hash
 * and text form cover these five values, while the et slot (field b and e()) is always null.
 */
package com.google.android.libraries.navigation.internal.cz

import com.google.android.libraries.navigation.internal.abb.et
import com.google.android.libraries.navigation.internal.yq.af_2

class d_2(
    private val c: Int,
    private val d: Int,
    private val e: String,
    @JvmField val a: e_2,
    extra: et?,
    private val f: af_2?,
) : i_2() {
    @JvmField
    val b: et? = null

    /**
     * The accessors are crossed: a() returns the second int d and b() returns the first int c, so
     * equals pairs c with other.b() and d with other.a().
     */
    override fun a(): Int = d

    override fun b(): Int = c

    override fun c(): e_2 = a

    override fun d(): af_2? = f

    override fun e(): et? = null

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other is i_2) {
            if (c == other.b() &&
                d == other.a() &&
                e == other.f() &&
                a == other.c()
            ) {
                // The other's e() is read but not compared.
                other.e()
                // f matches only when both sides are null or f.equals(other.d()) holds.
                return if (f == null) other.d() == null else f == other.d()
            }
        }
        return false
    }

    override fun f(): String = e

    override fun hashCode(): Int {
        var h = 1
        h = h * 1000003 xor c
        h = h * 1000003 xor d
        h = h * 1000003 xor e.hashCode()
        h = h * 1000003 xor a.hashCode()

        val md = f
        // A null f hashes as 0. When app.model.L() is true, q() is recomputed on each call;
        // otherwise the result is cached in md.ak, where 0 means not yet computed, so a q() result
        // of 0 is recomputed every time.
        val mdInt = if (md == null) {
            0
        } else if (app.model.L()) {
            md.q()
        } else {
            var hc = md.ak
            if (hc == 0) {
                hc = md.q()
                md.ak = hc
            }
            hc
        }
        h = h * -721379959 xor mdInt
        return h
    }

    override fun toString(): String {
        val metaStr = f.toString()
        val ownerStr = a.toString()
        val sb = StringBuilder()
        sb.append("{")
        sb.append(c).append(", ")
        sb.append(d).append(", ")
        sb.append(e).append(", ")
        sb.append(ownerStr).append(", ")
        sb.append("null").append(", ")
        sb.append(metaStr)
        sb.append("}")
        return sb.toString()
    }
}
