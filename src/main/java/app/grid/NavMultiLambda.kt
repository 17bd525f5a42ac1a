/*
 * Wraps four callback bodies in one function object, and the kind picks which one runs. Kind 0
 * adds a back stack entry along with the saved entries leading up to it. Kind 1 draws a vertical
 * line at the selection start, faded by a progress value. Kind 2 attaches a view to its parent and
 * configures it. The default registers a callback built from a state and stores the result in a
 * holder.
 */
package app.grid

import J.E0_2
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.foundation.text.TextFieldState
import J.d1_2
import androidx.compose.runtime.MutableState
import android.os.Bundle
import kotlin.jvm.internal.Ref
import java.util.ArrayList

// The kind selects which of the captured bodies runs.
class NavMultiLambda(
    private val captured0: Any?,
    private val captured1: Any?,
    private val captured2: Any?,
    private val captured3: Any?,
    private val captured4: Any?,
    private val kind: Int,
) : (Any?) -> Any {
    override operator fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val entryx = value as NavBackStackEntry
                (captured0 as Ref.BooleanRef).element = true
                val backStack = captured1 as ArrayList<NavBackStackEntry>
                // When the entry is not in the list, no saved entries are passed and the counter
                // stays the same.
                val index = backStack.indexOf(entryx)
                var entries: List<NavBackStackEntry> = emptyList()
                if (index != -1) {
                    // For the list A, B, C, D with the counter at 1 and entry C, the result is B
                    // and C, and the counter becomes 3; this is a view backed by the list, not a
                    // separate copy, and it throws if the counter is past the entry's index.
                    val copiedEntries = backStack.subList(
                        (captured2 as Ref.IntRef).element,
                        index + 1,
                    )
                    captured2.element = index + 1
                    entries = copiedEntries
                }
                (captured3 as NavController).addEntryToBackStack(
                    entryx.destination,
                    captured4 as Bundle?,
                    entryx,
                    entries,
                )
                return Unit
            }
            1 -> {
                val drawScope = value as B0.D_2
                drawScope.a()
                // Progress is clamped to 0 to 1, so 1.3 draws at full alpha; at exactly 0, only
                // drawScope.a() has run.
                val progress = ((captured0 as x.d_2).d() as Number).toFloat()
                val alpha = progress.coerceIn(0.0f, 1.0f)
                if (alpha != 0.0f) {
                    val selection = (captured2 as androidx.compose.ui.text.input.TextFieldValue).selection
                    // Only the start of the selection is used.
                    val transformedOffset = (captured1 as P0.B_2).b(selection.start)
                    val layoutResult: d1_2? = (captured3 as TextFieldState).layoutResult
                    val layout = layoutResult?.a
                    // With no layout, the rect is all zeros, so the line collapses to a point at y
                    // 0.
                    val visibleRect = if (layout != null) {
                        layout.c(transformedOffset)
                    } else {
                        l0.f_2(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    val strokeWidth = drawScope.Y(E0_2.b)
                    // For example, a stroke of 2 gives a half of 1; a rect left of 99.5 in a width
                    // of 100 gives 100.5, capped to 99, and a left of -3 gives -2, raised to 1; if
                    // the width is under the stroke, the lower bound wins.
                    val halfStroke = strokeWidth / 2.0f
                    // Vertical line at the rect's left edge, kept inside the drawing width.
                    val lineX = (visibleRect.a + halfStroke).coerceAtMost(unpackFloat1(drawScope.b.f()) - halfStroke).coerceAtLeast(halfStroke)
                    // The line runs from the rect's b value to its d value at lineX, with the
                    // captured brush and the clamped alpha.
                    o0.f_2.m(
                        drawScope,
                        captured4 as m0.t_2,
                        io.sentry.util.ContextHelpers.offset(lineX, visibleRect.b),
                        io.sentry.util.ContextHelpers.offset(lineX, visibleRect.d),
                        strokeWidth,
                        alpha,
                        432,
                    )
                }
                return Unit
            }
            2 -> {
                val composeView = captured0 as Z0.x_2
                // The view is added to its parent before g configures it with the callback, name
                // and layout direction.
                composeView.D0.addView(composeView, composeView.E0)
                composeView.g(
                    captured1 as () -> Unit,
                    captured2 as Z0.E_2,
                    captured3 as String,
                    captured4 as androidx.compose.ui.unit.LayoutDirection,
                )
                // Returns a wrapper around the view.
                return Z0.g_2(composeView)
            }
            else -> {
                // The callback wraps the captured mutable state.
                val callback = S2.d_2(
                    captured4 as MutableState<Any?>,
                    17,
                )
                val popUpTo = (captured1 as g.i_2).d(
                    captured2 as String,
                    captured3 as h.a_2,
                    callback,
                )
                val launcherHolder = captured0 as e.a_2
                // The registration result is stored in the holder before the holder is wrapped and
                // returned.
                launcherHolder.a = popUpTo
                return e.b_2(launcherHolder)
            }
        }
    }
}
