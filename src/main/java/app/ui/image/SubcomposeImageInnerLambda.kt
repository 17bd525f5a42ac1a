/*
 * Stores a scope, modifier, painter and display settings, and on invocation composes
 * SubcomposeImagePainterContent with all nine values in their stored order.
 */
package app.ui.image

import androidx.compose.runtime.Composable

class SubcomposeImageInnerLambda(
    @JvmField val scope: SubcomposeImageScope,
    @JvmField val modifier: androidx.compose.ui.Modifier,
    @JvmField val painter: p0.b_2,
    @JvmField val contentDescription: String?,
    @JvmField val alignment: g0.d_2,
    @JvmField val contentScale: z0.n_2,
    @JvmField val alpha: Float,
    @JvmField val colorFilter: m0.C_2?,
    @JvmField val clipToBounds: Boolean
) {

    @Composable
    operator fun invoke() {
        // Unlike the fallback in StateContentSwitch, which passes nulls, this call supplies a real
        // modifier and painter.
        SubcomposeImagePainterContent(
            scope,
            modifier,
            painter,
            contentDescription,
            alignment,
            contentScale,
            alpha,
            colorFilter,
            clipToBounds
        )
    }
}
