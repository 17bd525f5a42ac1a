package app.shimmer

import androidx.compose.runtime.Composer
import x.e0_2
import androidx.compose.animation.core.spring
import x.o0_2

internal object AlphaSpec {

    // Each spec is built between the composer's V(key) and t(false) calls, with its own key.
    val alphaStart: o0_2.(Composer, Int) -> e0_2 = {
            composer: Composer, _: Int ->
        (composer as androidx.compose.runtime.Composer).startReplaceableGroup(87515116)
        val spec = spring<Float>()
        composer.endReplaceableGroup()
        spec
    }

    /**
     * Builds the same spec as alphaStart; only the key passed to V differs.
     */
    val alphaEnd: o0_2.(Composer, Int) -> e0_2 = {
            composer: Composer, _: Int ->
        (composer as androidx.compose.runtime.Composer).startReplaceableGroup(-439090190)
        val spec = spring<Float>()
        composer.endReplaceableGroup()
        spec
    }
}
