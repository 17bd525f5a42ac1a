/*
 * Captures every argument of a SubcomposeImage call as fields and, when invoked as a composable,
 * replays that call with the same twelve values in declaration order, letting the call be passed
 * around as a value.
 */
package app.ui.image

import androidx.compose.runtime.Composable

class SubcomposeImageWrapper(
    @JvmField val scope: ImageModel,
    @JvmField val contentDescription: String?,
    @JvmField val modifier: androidx.compose.ui.Modifier,
    @JvmField val contentLambda: (Any?) -> Any?,
    @JvmField val imageLoader: AudioRenderer,
    @JvmField val alignment: g0.d_2,
    @JvmField val contentScale: z0.n_2,
    @JvmField val alpha: Float,
    @JvmField val colorFilter: m0.C_2?,
    @JvmField val filterQuality: Int,
    @JvmField val clipToBounds: Boolean,
    @JvmField val content: @Composable (SubcomposeImageScope) -> Unit
) {

    @Composable
    operator fun invoke() {
        // Each field is passed by position, so reordering fields or parameters changes which value
        // each parameter receives.
        SubcomposeImage(
            scope,
            contentDescription,
            modifier,
            contentLambda,
            imageLoader,
            alignment,
            contentScale,
            alpha,
            colorFilter,
            filterQuality,
            clipToBounds,
            content
        )
    }
}
