/*
 * Composes the caller's image content inside a box scope: it first records the box constraints on
 * the holder, then builds a SubcomposeImageScopeImpl from the box scope and the stored painter
 * settings and passes it to content.
 */
package app.ui.image

import androidx.compose.runtime.Composable

class SubcomposeImageContent(
    @JvmField val scope: ec.i_2,
    @JvmField val content: @Composable (SubcomposeImageScope) -> Unit,
    @JvmField val painter: ImagePainter,
    @JvmField val contentDescription: String?,
    @JvmField val alignment: g0.d_2,
    @JvmField val contentScale: z0.n_2,
    @JvmField val alpha: Float,
    @JvmField val colorFilter: m0.C_2?,
    @JvmField val clipToBounds: Boolean
) {

    @Composable
    operator fun invoke(boxScope: C.B_2) {
        // Publishes the current layout constraints before the content is composed.
        (scope as ConstraintsHolder).constraints.l(null, androidx.compose.ui.unit.Constraints((boxScope as C.C_2).b))
        // Built anew on each call, with the stored fields passed through unchanged.
        val imageScope = SubcomposeImageScopeImpl(
            boxScope,
            painter,
            contentDescription,
            alignment,
            contentScale,
            alpha,
            colorFilter,
            clipToBounds
        )
        content(imageScope)
    }
}
