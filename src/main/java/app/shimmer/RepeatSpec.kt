/*
 * Supplies two endlessly repeating float tweens, each delayed 200 ms: a 600 ms one in Reverse mode
 * and a 1700 ms one in Restart mode.
 */
package app.shimmer

import x.J_2
import x.b0_2
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween

object RepeatSpec {
    val reverseSpec: () -> J_2 = {
        infiniteRepeatable(
            tween<Float>(600, 200),
            b0_2.Reverse
        )
    }

    val restartSpec: () -> J_2 = {
        infiniteRepeatable(
            tween<Float>(1700, 200),
            b0_2.Restart
        )
    }
}
