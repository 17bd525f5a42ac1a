package app.shimmer

import x.J_2
import x.b0_2
import x.n_2

object RepeatSpec {
    /**
     * Each call builds a new spec; the two differ only in 600 vs 1700 and Reverse vs Restart.
     */
    val reverseSpec: () -> J_2 = {
        n_2.a(
            n_2.d(600, 200, null, 4),
            b0_2.Reverse,
            4
        )
    }

    val restartSpec: () -> J_2 = {
        n_2.a(
            n_2.d(1700, 200, null, 4),
            b0_2.Restart,
            4
        )
    }
}
