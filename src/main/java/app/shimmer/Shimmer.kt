/*
 * Holds a shimmer's highlight color, animation spec and progressForMaxAlpha, and turns an
 * animation fraction and a packed size into a brush of three stops fading from transparent to the
 * full highlight and back. equals, hashCode and toString all cover the same three properties, so
 * equal instances also hash alike.
 */
package app.shimmer

import kotlin.jvm.internal.l_2
import androidx.compose.ui.util.unpackFloat2
import androidx.compose.ui.util.unpackFloat1
import kotlin.math.max
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import m0.i0_2
import x.J_2

class Shimmer(
    val highlightColor: Long,
    val animationSpec: J_2,
    val progressForMaxAlpha: Float = 0.6f,
) : ShimmerBrushSpec {
    /**
     * Second value is 2 × max(unpackFloat1(size), unpackFloat2(size)) × fraction; with 100 and 40 at fraction
     * 0.5 it is 100.
     */
    fun createBrush(fraction: Float, size: Long): i0_2 {
        // The opaque highlight sits in the middle stop; the computed extent is floored at 0.01, so
        // a fraction of 0 or a zero size yields 0.01 instead of 0.
        return i0_2(
            listOf(
                Color((highlightColor).toULong()).copy(alpha = 0.0f),
                Color((highlightColor).toULong()),
                Color((highlightColor).toULong()).copy(alpha = 0.0f),
            ),
            null,
            io.sentry.util.ContextHelpers.offset(0.0f, 0.0f),
            (max(unpackFloat1(size), unpackFloat2(size)) * fraction * 2).coerceAtLeast(0.01f),
            0,
            null
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shimmer) return false

        // Colors are compared by their packed values.
        if (highlightColor != other.highlightColor) return false
        if (animationSpec != other.animationSpec) return false
        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees with
        // Float.hashCode used below.
        if (progressForMaxAlpha.compareTo(other.progressForMaxAlpha) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = highlightColor.hashCode()
        // Each step multiplies by 31 before adding the next field, so all three fields compared in
        // equals feed the hash in declaration order.
        result = 31 * result + animationSpec.hashCode()
        result = 31 * result + progressForMaxAlpha.hashCode()
        return result
    }

    override fun toString(): String {
        // Builds "Shimmer(highlightColor=..., animationSpec=..., progressForMaxAlpha=...)".
        val builder = StringBuilder("Shimmer(highlightColor=")
        // The packed color is written as a number, followed by the next label.
        l_2.x(highlightColor, ", animationSpec=", builder)
        return l_2.p(
            builder.append(animationSpec).append(", progressForMaxAlpha="),
            progressForMaxAlpha,
            ')'
        )
    }
}
