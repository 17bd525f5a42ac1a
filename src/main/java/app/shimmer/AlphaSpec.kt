package app.shimmer

import U.m_2
import x.e0_2
import x.n_2
import x.o0_2

internal object AlphaSpec {

    // Each spec is built between the composer's V(key) and t(false) calls, with its own key.
    val alphaStart: o0_2.(m_2, Int) -> e0_2 = {
            composer: m_2, _: Int ->
        (composer as U.n_2).V(87515116)
        val spec = n_2.c(0f, null, 7)
        composer.t(false)
        spec
    }

    /**
     * Builds the same spec as alphaStart; only the key passed to V differs.
     */
    val alphaEnd: o0_2.(m_2, Int) -> e0_2 = {
            composer: m_2, _: Int ->
        (composer as U.n_2).V(-439090190)
        val spec = n_2.c(0f, null, 7)
        composer.t(false)
        spec
    }
}
