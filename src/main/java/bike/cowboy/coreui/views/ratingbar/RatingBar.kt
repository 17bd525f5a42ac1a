/*
 * Rebuilds an AppCompat rating bar's progress drawable so that each bitmap layer is drawn as a
 * horizontally repeating bitmap shader inside a rounded rectangle. toStarDrawable walks wrappers
 * and layer lists recursively, turns bitmaps into shader shapes, and first rasterizes any other
 * drawable into a bitmap. The first bitmap it meets is kept in tileBitmap, which onMeasure uses
 * with the star count to size the bar.
 */
package bike.cowboy.coreui.views.ratingbar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatRatingBar

import bike.cowboy.coreui.R
import io.sentry.vendor.Conversions

/**
 * A rating bar that draws the layers of its progress drawable as tiled star bitmaps.
 */
class RatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.ratingBarStyle
) : AppCompatRatingBar(context, attrs, defStyle) {
    /**
     * Set once, by the first bitmap toStarDrawable converts; if none is reached it stays null and
     * onMeasure keeps the default size.
     */
    var tileBitmap: Bitmap? = null

    init {
        // The cast needs the original progress drawable to be a LayerDrawable, because the other
        // branches return a wrapper, a ShapeDrawable or a ClipDrawable and the cast would throw.
        progressDrawable = toStarDrawable(progressDrawable, false) as LayerDrawable
    }

    /**
     * Each read builds a new rounded rectangle with a 5 px radius on all four corners.
     */
    private val drawableShape: Shape
        get() {
            val r = 5f
            val outerR = floatArrayOf(r, r, r, r, r, r, r, r)
            return RoundRectShape(outerR, null, null)
        }

    fun toStarDrawable(
        drawable: Drawable,
        fill: Boolean
    ): Drawable {
        // A wrapper is changed in place and returned as the same object.
        if (drawable is DrawableWrapper) {
            drawable.drawable?.let {
                drawable.drawable = toStarDrawable(
                    it,
                    fill
                )
            }
            return drawable
        } else if (drawable is LayerDrawable) {
            val numberOfLayers = drawable.numberOfLayers
            val layers = arrayOfNulls<Drawable>(numberOfLayers)
            for (i in 0 until numberOfLayers) {
                val id = drawable.getId(i)
                val layer = drawable.getDrawable(i)
                // Only the progress and secondaryProgress layers are filled, so the background
                // layer is drawn whole.
                layers[i] = toStarDrawable(
                    layer,
                    id == android.R.id.progress || id == android.R.id.secondaryProgress
                )
            }

            val newDrawable = LayerDrawable(layers)
            for (i in 0 until numberOfLayers) {
                // The ids are copied so the bar still finds its progress layers by id.
                newDrawable.setId(i, drawable.getId(i))
            }
            return newDrawable
        } else if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            if (tileBitmap == null) {
                tileBitmap = bitmap
            }

            val shapeDrawable = ShapeDrawable(drawableShape)
            // REPEAT across and CLAMP down tile the star along the width only.
            val shader = BitmapShader(
                bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP
            )
            shapeDrawable.paint.shader = shader
            shapeDrawable.paint.colorFilter = drawable.paint.colorFilter

            return if (fill) {
                // The clip follows the drawable level from the left, so only the rated share of
                // the stars shows.
                ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)
            } else {
                shapeDrawable
            }
        }

        // Create one of our own.
        val stroke = Conversions.dpToPx(8)
        // The extra width stays transparent to the right of the star and spaces the tiles; if
        // dpToPx(8) returned 16, a 24 px star becomes a 40 px tile.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth + stroke,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)

        return toStarDrawable(
            BitmapDrawable(resources, bitmap), fill
        )
    }

    /**
     * Measures the bar as one tile bitmap per star.
     */
    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        tileBitmap?.let { bitmap ->
            val width = bitmap.width * numStars
            val height = bitmap.height

            setMeasuredDimension(
                View.resolveSizeAndState(width, widthMeasureSpec, 0),
                View.resolveSizeAndState(height, heightMeasureSpec, 0)
            )
        }
    }
}
