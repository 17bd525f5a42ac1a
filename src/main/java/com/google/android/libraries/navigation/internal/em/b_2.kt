/*
 * Wraps a single er as an m_2 value; equality defers to ht.l on the two er values, and hash and
 * text form come from a alone.
 */
package com.google.android.libraries.navigation.internal.em

import com.google.android.libraries.navigation.internal.xf.er
import com.google.android.libraries.navigation.internal.xf.ht

class b_2(@JvmField val a: er) : m_2() {
    override fun a(): er = a

    override fun equals(other: Any?): Boolean =
        if (other === this) true
        else if (other is m_2) ht.l(a, other.a()) else false

    override fun hashCode(): Int = 1000003 xor a.hashCode()

    override fun toString(): String = "{$a}"
}
