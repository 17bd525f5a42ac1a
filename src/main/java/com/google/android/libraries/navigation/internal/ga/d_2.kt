package com.google.android.libraries.navigation.internal.ga

import work.internal.A_2
import work.internal.D_2
import work.internal.p_2

/** Returns the captured work value, or a new [p_2] when reading it fails. */
class d_2(@JvmField internal val a: D_2, @JvmField internal val b: e_2) : (A_2) -> Any? {
    override fun invoke(it: A_2): Any? {
        var result: Any?
        try {
            // Reading a.a may throw a RuntimeException.
            result = a.a
        } catch (e: RuntimeException) {
            // The failure is reported under ae.a_2.h and replaced by a new p_2, so callers never
            // see it; Errors still propagate.
            b.b.a(com.google.android.libraries.navigation.internal.ae.a_2.h, e)
            result = p_2()
        }
        return result
    }
}
