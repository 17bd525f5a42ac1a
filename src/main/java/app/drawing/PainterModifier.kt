/*
 * Lays out and draws a Painter for a node. measure always passes the constraints through
 * modifyConstraints, and the intrinsic queries do so only when shouldSizeToIntrinsics holds;
 * otherwise they return the child's own value. modifyConstraints narrows the constraints to the
 * painter's intrinsic size, scaled by contentScale. draw works out the scaled size again from the
 * canvas, offsets it by alignment, draws the painter with alpha and colorFilter, and then draws
 * the content on top. The companion checks decide, for each dimension, whether the intrinsic value
 * can be used or the canvas or constraint size replaces it.
 */
package app.drawing

import androidx.compose.ui.unit.IntSize
import common.AudioRenderer
import constraints.ConstraintMath
import geometry.Size
import helpers.ViewDelegates
import layout.ContentScale
import layout.ContentScales
import layout.IntrinsicMeasurable
import layout.MeasureResult
import layout.MeasureScope
import layout.Measurable
import layout.Placeable
import math.MathUtils
import node.DrawModifierNode
import node.DrawScope
import node.IntrinsicMeasureScope
import node.LayoutModifier
import paint.ColorFilter
import painter.Painter
import scaling.ScaleMath
import ui.Alignment
import ui.BiasAlignment
import ui.BiasAlignments
import ui.ModifierNodeBase
import unit.Constraints

class PainterModifier(
    var painter: Painter,
    var sizeToIntrinsics: Boolean,
    var alignment: Alignment = BiasAlignments.center,
    var contentScale: ContentScale = ContentScales.inside,
    var alpha: Float = 1.0f,
    var colorFilter: ColorFilter? = null
) : ModifierNodeBase(), LayoutModifier, DrawModifierNode {

    /**
     * Whether the painter's intrinsic size is used for layout.
     */
    fun shouldSizeToIntrinsics(): Boolean =
        sizeToIntrinsics && painter.intrinsicSize() != Size.UNSPECIFIED

    /**
     * When sizing to intrinsics, returns the larger of the child's value and the min width that
     * modifyConstraints derives from constraints built for the given height. The other three
     * intrinsic methods follow the same shape.
     */
    override fun maxIntrinsicWidth(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, height: Int): Int {
        if (!shouldSizeToIntrinsics()) {
            return measurable.maxIntrinsicWidth(height)
        }

        val constraints = modifyConstraints(ConstraintMath.constraintsOf(0, height, 7))
        return Math.max(Constraints.minWidth(constraints), measurable.maxIntrinsicWidth(height))
    }

    /**
     * Mirrors maxIntrinsicWidth: constraints are built from width, and the adjusted min height is
     * compared with the child's value.
     */
    override fun minIntrinsicHeight(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, width: Int): Int {
        if (!shouldSizeToIntrinsics()) {
            return measurable.minIntrinsicHeight(width)
        }

        val constraints = modifyConstraints(ConstraintMath.constraintsOf(width, 0, 13))
        return Math.max(Constraints.minHeight(constraints), measurable.minIntrinsicHeight(width))
    }

    override fun minIntrinsicWidth(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, height: Int): Int {
        if (!shouldSizeToIntrinsics()) {
            return measurable.minIntrinsicWidth(height)
        }

        val constraints = modifyConstraints(ConstraintMath.constraintsOf(0, height, 7))
        return Math.max(Constraints.minWidth(constraints), measurable.minIntrinsicWidth(height))
    }

    override fun maxIntrinsicHeight(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, width: Int): Int {
        if (!shouldSizeToIntrinsics()) {
            return measurable.maxIntrinsicHeight(width)
        }

        val constraints = modifyConstraints(ConstraintMath.constraintsOf(width, 0, 13))
        return Math.max(Constraints.minHeight(constraints), measurable.maxIntrinsicHeight(width))
    }

    // Fits the constraints to the painter's intrinsic size, scaled by the content scale,
    // unless the incoming constraints already fix the size.
    fun modifyConstraints(constraints: Long): Long {
        // hasBoundedWidth is true only when both dimensions are bounded, and hasBoundedHeight only
        // when both are fixed.
        val hasBoundedWidth = Constraints.hasBoundedWidth(constraints) && Constraints.hasBoundedHeight(constraints)
        val hasBoundedHeight = Constraints.hasFixedWidth(constraints) && Constraints.hasFixedHeight(constraints)
        // Because && binds before ||, fixed constraints always take this early return, while
        // bounded ones take it only when not sizing to intrinsics. On this path the painter is not
        // consulted.
        if (!shouldSizeToIntrinsics() && hasBoundedWidth || hasBoundedHeight) {
            return Constraints.copy(
                constraints,
                Constraints.maxWidth(constraints),
                0,
                Constraints.maxHeight(constraints),
                0,
                10
            )
        }
        val intrinsicSize = painter.intrinsicSize()
        // Unknown intrinsic dimensions fall back to the minimum constraints.
        val width = if (hasFiniteWidth(intrinsicSize)) {
            MathUtils.roundToInt(Size.width(intrinsicSize))
        } else {
            Constraints.minWidth(constraints)
        }
        val height = if (hasFiniteHeight(intrinsicSize)) {
            MathUtils.roundToInt(Size.height(intrinsicSize))
        } else {
            Constraints.minHeight(constraints)
        }
        // Clamps the rounded size into the constraints, e.g. a 200x100 painter with a maximum of
        // 100x100 gives 100x100.
        var constrainedSize = ViewDelegates.size(
            ConstraintMath.constrainWidth(width, constraints).toFloat(),
            ConstraintMath.constrainHeight(height, constraints).toFloat()
        )
        // Scaling starts from the painter's own size wherever it is finite. With srcSize 200x100
        // and a factor of 0.5 from contentScale the result is 100x50, and a zero constrained
        // dimension gives Size.ZERO instead.
        if (shouldSizeToIntrinsics()) {
            val srcSize = ViewDelegates.size(
                if (!hasFiniteWidth(painter.intrinsicSize())) Size.width(constrainedSize) else Size.width(painter.intrinsicSize()),
                if (!hasFiniteHeight(painter.intrinsicSize())) Size.height(constrainedSize) else Size.height(painter.intrinsicSize())
            )
            constrainedSize = if (Size.width(constrainedSize) == 0.0f || Size.height(constrainedSize) == 0.0f) {
                Size.ZERO
            } else {
                ScaleMath.scale(srcSize, contentScale.computeScaleFactor(srcSize, constrainedSize))
            }
        }
        // The scaled size is rounded and clamped again before it is written into a copy of
        // constraints.
        return Constraints.copy(
            constraints,
            ConstraintMath.constrainWidth(MathUtils.roundToInt(Size.width(constrainedSize)), constraints),
            0,
            ConstraintMath.constrainHeight(MathUtils.roundToInt(Size.height(constrainedSize)), constraints),
            0,
            10
        )
    }

    /**
     * The child is measured with the adjusted constraints, this node takes exactly the child's
     * size, and the child is placed at the origin.
     */
    override fun measure(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult {
        val placeable = measurable.measure(modifyConstraints(constraints))
        return scope.layout(placeable.width, placeable.height, AudioRenderer.empty) { placementScope: Placeable.PlacementScope ->
            Placeable.PlacementScope.place(placementScope, placeable, 0, 0)
        }
    }


    override fun draw(d: DrawScope) {
        val intrinsicSize = painter.intrinsicSize()
        // Each dimension without a finite intrinsic value uses the canvas size, so a painter with
        // no intrinsic size is scaled from the full canvas.
        val srcWidth =
            if (hasFiniteWidth(intrinsicSize)) Size.width(intrinsicSize) else Size.width(d.canvasScope.size())
        val srcHeight = if (hasFiniteHeight(
                intrinsicSize
            )
        )
            Size.height(intrinsicSize) else Size.height(d.canvasScope.size())
        val srcSize = ViewDelegates.size(srcWidth, srcHeight)

        // A canvas with zero width or height gives Size.ZERO without calling computeScaleFactor.
        val dstSize = if (Size.width(d.canvasScope.size()) == 0.0f || Size.height(d.canvasScope.size()) == 0.0f) {
            Size.ZERO
        } else {
            ScaleMath.scale(srcSize, contentScale.computeScaleFactor(srcSize, d.canvasScope.size()))
        }

        val dstSizeInt = IntSize(
            MathUtils.roundToInt(Size.width(dstSize)),
            MathUtils.roundToInt(Size.height(dstSize))
        )
        val maxmaxXSizeInt = IntSize(
            MathUtils.roundToInt(Size.width(d.canvasScope.size())),
            MathUtils.roundToInt(Size.height(d.canvasScope.size()))
        )

        // alignment must be a BiasAlignment, or the cast throws ClassCastException. The packed
        // result holds x in the upper 32 bits and y in the lower 32, as the lines below unpack it.
        val offset = (alignment as BiasAlignment).align(dstSizeInt, maxmaxXSizeInt, d.layoutDirection)

        val dx = (offset shr 32).toInt().toFloat()
        val dy = ((offset and 4294967295L).toInt()).toFloat()
        // Translating, drawing and translating back keeps the offset out of drawContent below.
        d.canvasScope.drawContext.transform.translate(dx, dy)

        painter.draw(d, dstSize, alpha, colorFilter)

        d.canvasScope.drawContext.transform.translate(-dx, -dy)

        d.drawContent()
    }

    override fun toString(): String {
        return "PainterModifier(painter=$painter, " +
            "sizeToIntrinsics=$sizeToIntrinsics, " +
            "alignment=$alignment, " +
            "alpha=$alpha, " +
            "colorFilter=$colorFilter)"
    }

    companion object {
        /**
         * A dimension counts as finite only when the size is not UNSPECIFIED and the value is
         * neither infinite nor NaN; hasFiniteWidth applies the same test to the width.
         */
        @JvmStatic
        fun hasFiniteHeight(size: Long) =
            !Size.isSame(
                size,
                Size.UNSPECIFIED
            ) && !java.lang.Float.isInfinite(
                Size.height(
                    size
                )
            ) && !java.lang.Float.isNaN(Size.height(size))

        @JvmStatic
        fun hasFiniteWidth(size: Long) =
            !Size.isSame(
                size,
                Size.UNSPECIFIED
            ) && !java.lang.Float.isInfinite(
                Size.width(
                    size
                )
            ) && !java.lang.Float.isNaN(Size.width(size))
    }
}
