/*
 * Creates c_2 profilers for identifiers 1 and 2 from the shared c and d, and keeps the most recent
 * one for each identifier.
 */
package com.google.android.libraries.navigation.internal.jx

import com.google.android.libraries.navigation.internal.me.a_2

class d_2(private val c: a_2, private val d: com.google.android.libraries.navigation.internal.kc.c_2) {
    /**
     * Each call to a(1) or a(2) builds a new profiler and replaces the stored one rather than
     * reusing it.
     */
    private var a: c_2? = null
    private var b: c_2? = null

    /** Creates the profiler for identifier 1 or 2 and keeps it in [a] or [b]. */
    fun a(id: Int): c_2 {

        return when (id) {
            1 -> {
                val profiler = c_2(id, this.c, this.d)!!
                this.a = profiler
                profiler
            }
            2 -> {
                val profiler = c_2(id, this.c, this.d)!!
                this.b = profiler
                profiler
            }
            else ->     throw IllegalStateException("Unexpected identifier: " + b_2.a(id) + ", is it added to FpsProfilers.createFpsProfiler()?")
            
        }
    }
}
