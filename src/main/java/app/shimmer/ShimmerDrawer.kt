/*
 * Draws one frame of the shimmer: first the wrapped content, faded by the alpha animation, then
 * the highlight brush, faded by the progress animation. Each part goes through the layer while its
 * value is from 0.01 to 0.99, is drawn without it above 0.99, and is skipped below 0.01. The brush
 * call gets the previous brushState value plus the size and layout direction saved by the prior
 * frame, and its result replaces brushState. At the end the current size and layout direction are
 * stored for the next frame.
 */
package app.shimmer

import B0.D_2
import androidx.compose.ui.util.unpackFloat2
import androidx.compose.ui.util.unpackFloat1
import B0.i0_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.geometry.Size
import m0.Y_2
import m0.f_2
import m0.q0_2
import x.n0_2

class ShimmerDrawer(
    val layer: f_2,
    val brushState: i0_2,
    val shape: q0_2,
    val size: Long,
    val shimmer: ShimmerBrushSpec,
    val offsetState: i0_2,
    val sizeState: i0_2,
    val alphaAnim: n0_2.c_2,
    val progressAnim: n0_2.c_2,
    val density: MutableState<Any?>
) : (o0.c_2) -> Unit {

    override fun invoke(drawWithContent: o0.c_2) {
        val alpha = (alphaAnim.F0.getValue() as Number).toFloat()
        // Example: alpha 0.5 takes the first branch with layer.d(0.5); 0.995 calls scope.a alone;
        // 0.005 matches no branch, so scope.a is not called this frame.
        when {
            // Between the thresholds the content is drawn through the layer, above them directly.
            alpha in 0.01f..0.99f -> {
                layer.d((alphaAnim.F0.getValue() as Number).toFloat())
                val scope = drawWithContent as D_2
                val context = scope.b
                val canvas = context.z0.a()
                // The rect spans from 0,0 to the unpacked width and height of the current draw
                // size.
                canvas.j(context.f().let { androidx.compose.ui.geometry.Rect(0f, 0f, unpackFloat1(it), unpackFloat2(it)) }, layer)
                scope.a()
                // Closes the canvas.j call above, after scope.a has run between them.
                canvas.r()
            }
            (alphaAnim.F0.getValue() as Number).toFloat() >= 0.99f -> (drawWithContent as D_2).a()
        }

        // Between the thresholds the highlight is drawn through the layer, above them directly.
        val progress = (progressAnim.F0.getValue() as Number).toFloat()
        // Example: progress 0.3 calls the brush builder between canvas.j and canvas.r with
        // layer.d(0.3); 1.0 calls it directly; 0.005 leaves brushState as it was.
        when {
            progress in 0.01f..0.99f -> {
                layer.d((progressAnim.F0.getValue() as Number).toFloat())
                val context = (drawWithContent as D_2).b
                val canvas = context.z0.a()
                canvas.j(context.f().let { androidx.compose.ui.geometry.Rect(0f, 0f, unpackFloat1(it), unpackFloat2(it)) }, layer)
                brushState.a = io.sentry.k_2.a(
                    drawWithContent,
                    shape,
                    size,
                    shimmer,
                    (density.getValue() as Number).toFloat(),
                    brushState.a as Y_2?,
                    offsetState.a as LayoutDirection?,
                    sizeState.a as Size?
                )
                canvas.r()
            }
            (progressAnim.F0.getValue() as Number).toFloat() >= 0.99f -> {
                // Same call as in the layered branch, so brushState is updated the same way
                // without the layer.
                brushState.a = io.sentry.k_2.a(
                    drawWithContent,
                    shape,
                    size,
                    shimmer,
                    (density.getValue() as Number).toFloat(),
                    brushState.a as Y_2?,
                    offsetState.a as LayoutDirection?,
                    sizeState.a as Size?
                )
            }
        }
        // These values are saved after drawing, so the brush call in the next frame reads this
        // frame's size and direction.
        val scope = drawWithContent as D_2
        val contentSize = scope.b.f()

        sizeState.a = androidx.compose.ui.geometry.Size(unpackFloat1(contentSize), unpackFloat2(contentSize))
        offsetState.a = scope.layoutDirection
    }

}
