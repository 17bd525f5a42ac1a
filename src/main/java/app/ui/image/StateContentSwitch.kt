/*
 * Picks the composable slot that matches the image painter's current state (loading, success or
 * error) and composes it with the scope; when that slot is null, or the state is none of the
 * three, it composes the default painter content instead.
 */
package app.ui.image

import androidx.compose.runtime.Composable

public class StateContentSwitch(
    @JvmField val loadingContent: (@Composable (SubcomposeImageScope, ImagePainter.State.Loading) -> Unit)?,
    @JvmField val successContent: (@Composable (SubcomposeImageScope, ImagePainter.State.Success) -> Unit)?,
    @JvmField val errorContent: (@Composable (SubcomposeImageScope, ImagePainter.State.Error) -> Unit)?
) {

    @Composable
    operator fun invoke(scope: SubcomposeImageScope) {
        // The cast requires the scope to be a SubcomposeImageScopeImpl; any other implementation
        // throws ClassCastException.
        val state = (scope as SubcomposeImageScopeImpl).painter.state.value
        // Example: a Success state with a null successContent keeps this true.
        var drawDefault = true
        if (state is ImagePainter.State.Loading) {
            if (loadingContent != null) {
                loadingContent(scope, state)
                drawDefault = false
            }
        } else if (state is ImagePainter.State.Success) {
            if (successContent != null) {
                successContent(scope, state)
                drawDefault = false
            }
        } else if (state is ImagePainter.State.Error) {
            if (errorContent != null) {
                errorContent(scope, state)
                drawDefault = false
            }
        }

        // Falls back to the plain painter content when no slot handled the state.
        if (drawDefault) {
            SubcomposeImagePainterContent(scope, null, null, null, null, null, 0.0f, null, false)
        }
    }
}
