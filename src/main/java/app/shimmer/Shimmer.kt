package app.shimmer

import kotlin.jvm.internal.l_2
import kotlin.math.max
import l0.i_2
import m0.B_2
import m0.i0_2
import sk.m_2
import x.J_2

class Shimmer(
    val highlightColor: Long,
    val animationSpec: J_2,
    val progressForMaxAlpha: Float = 0.6f,
) : ShimmerBrushSpec {
    /**
     * Second value is 2 × max(i_2.e(size), i_2.c(size)) × fraction; with 100 and 40 at fraction
     * 0.5 it is 100.
     */
    fun createBrush(fraction: Float, size: Long): i0_2 {
        return i0_2(
            listOf(
                B_2(B_2.b(0.0f, highlightColor)),
                B_2(highlightColor),
                B_2(B_2.b(0.0f, highlightColor)),
            ),
            null,
            io.sentry.util.c_2.b(0.0f, 0.0f),
            m_2.a(
                max(i_2.e(size), i_2.c(size)) * fraction * 2,
                0.01f
            ),
            0,
            null
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shimmer) return false

        // Colors are compared through B_2.c rather than as raw Longs.
        if (!B_2.c(highlightColor, other.highlightColor)) return false
        if (animationSpec != other.animationSpec) return false
        // compareTo counts NaN equal to NaN and -0f unequal to 0f, which keeps equals consistent
        // with Float.hashCode below.
        if (progressForMaxAlpha.compareTo(other.progressForMaxAlpha) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = highlightColor.hashCode()
        result = 31 * result + animationSpec.hashCode()
        result = 31 * result + progressForMaxAlpha.hashCode()
        return result
    }

    override fun toString(): String {
        // Builds "Shimmer(highlightColor=..., animationSpec=..., progressForMaxAlpha=...)".
        val builder = StringBuilder("Shimmer(highlightColor=")
        l_2.x(highlightColor, ", animationSpec=", builder)
        return l_2.p(
            builder.append(animationSpec).append(", progressForMaxAlpha="),
            progressForMaxAlpha,
            ')'
        )
    }
}
