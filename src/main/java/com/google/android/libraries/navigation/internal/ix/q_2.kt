/*
 * Forces updates on the n_2 held in b and counts each request in g. Constructing a q_2 registers
 * the listener h through a.c().e with ad_2.INSTANCE, so each instance hooks itself in when it is
 * created.
 */
package com.google.android.libraries.navigation.internal.ix

import com.google.android.libraries.navigation.internal.adk.a_2
import com.google.android.libraries.navigation.internal.gs.r_2
import com.google.android.libraries.navigation.internal.hv.f_2
import com.google.android.libraries.navigation.internal.yf.ad_2
import java.util.concurrent.atomic.AtomicInteger

class q_2(
    @JvmField val a: r_2, 
    @JvmField val b: n_2,
    @JvmField val c: a_2, 
    @JvmField val d: a_2, 
    @JvmField val e: f_2) : com.google.android.libraries.navigation.internal.iy.a_2 {
    
    private val h: p_2 = p_2(this)
    private val g = AtomicInteger(0)


    /**
     * Property initializers run in declaration order, so h is already set when it is registered
     * here.
     */
    init { this.a.c().e(this.h, ad_2.INSTANCE) }

    /** Counts the request; the update only starts right away when [b] is in state 3, otherwise its state is set to 2. */
    override fun a() {
        this.g.incrementAndGet()
        // The check of b.p and its change to 2 happen together under b.f, while the update call
        // itself runs outside the lock.
        synchronized(b.f) {
            if (b.p != 3) {
                b.p = 2
                return
            }
        }
        b.c(0L, "forced update from " + Thread.currentThread().name + " thread")
    }

    companion object {
    }
}
