/*
 * Draws two side-by-side progress tracks, each with a round marker above it: a fixed icon over the
 * left track and the user's avatar over the right. The constructor builds the paints, loads the
 * icon, and enqueues an image request whose result AvatarImageCallback writes into avatarBitmap.
 * Each draw recomputes every rectangle from the canvas size. Between frames it carries only
 * avatarBitmap, isSelected and progress. Until the avatar arrives, only the left marker is drawn.
 */
package app.progressview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.view.View
import coil.ImageLoader
import app.race.view.RendererConfig
import app.ui.widgets.TextDrawable
import app.util.BleScanner
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation as CircleTransformation
import coil.transform.Transformation as ImageTransformation
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions

class AvatarProgressDrawer(
    context: Context,
    parentView: View,
    renderer: RendererConfig
) : BaseProgressDrawer(context, parentView) {
  private val lowerPaint: Paint
  private val linePaint: Paint
  private val bitmapPaint: Paint
  private val circlePaint: Paint
  private val iconBitmap: Bitmap
  /**
   * Null until the image request completes; set from the callback, possibly after several draws
   * have already run.
   */
  var avatarBitmap: Bitmap? = null
  private val upperRect: RectF
  private val lowerRect: RectF
  private val iconRect: RectF
  private val avatarRect: RectF
  /**
   * Recomputed at the start of every draw from the canvas width.
   */
  private var trackWidth: Float = 0.toFloat()

  init {
        this.bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        this.upperRect = RectF()
        this.lowerRect = RectF()
        this.iconRect = RectF()
        this.avatarRect = RectF()
        val loader = ImageLoader.Builder(context).build()
        // Gradient for the right track: the theme color passed through withAlpha(0.1f), fading to
        // transparent at y = Conversions.dpToPxFloat(220f), and clamped below that.
        this.lowerPaint = Paint().apply {
        this.isDither = true
        this.shader = LinearGradient(
            0.0f,
            0.0f,
            0.0f,
            Conversions.dpToPxFloat(220.0f),
            Conversions.withAlpha(
                0.1f,
                  ContextHelpers.themeColor(
                    2130968875,
                    context
                )
            ),
            Color.TRANSPARENT,
            Shader.TileMode.CLAMP
        )
    }
          // Stroke paint for the line drawn along the top edge of each track.
          this.linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
          this.color = ContextHelpers.themeColor(
              2130968875,
              context
          )
        this.style = Paint.Style.STROKE
        this.strokeWidth = Conversions.dpToPxFloat(3.0f)
    }
          // Fill for the disc drawn behind each marker bitmap.
          this.circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
          this.color = ContextHelpers.themeColor(
              2130968875,
              context
          )
    }
        this.iconBitmap = BleScanner.loadBitmap(2131231287, context)
    val textString = renderer.initials
      val backgroundColor = ContextHelpers.themeColor(2130968841, this.context)
      val textColor = ContextHelpers.themeColor(2130968969, this.context)
    // One TextDrawable serves as placeholder, error and fallback image, and the callback also
    // rasterizes it when loading fails.
    val placeholderDrawable = TextDrawable(this.context, textString, backgroundColor,
        textColor)
    val builder = ImageRequest.Builder(this.context)
    builder.data(renderer.avatarUrl)
    builder.diskCachePolicy(CachePolicy.ENABLED)
    builder.memoryCachePolicy(CachePolicy.ENABLED)
    // Requests an ICON_SIZE square, circle-cropped image with disk and memory caching enabled.
    builder.size(ICON_SIZE, ICON_SIZE)
    builder.transformations(listOf<ImageTransformation>(CircleTransformation()))
    builder.placeholder(placeholderDrawable)
    builder.error(placeholderDrawable)
    builder.fallback(placeholderDrawable)
    builder.target(AvatarImageCallback(this, placeholderDrawable, this))
          // The load runs asynchronously; results reach avatarBitmap only through the callback
          // target set above.
          loader.enqueue(builder.build())
  }

  override fun draw(canvas: Canvas) {
        // Each track is half the width, less the outer inset and a gap. The right track begins
        // Conversions.dpToPxFloat(4f) past the left one.
        this.trackWidth = ((canvas.width.toFloat() / 2.0f) - Conversions.dpToPxFloat(24.0f)) -
            Conversions.dpToPxFloat(2.0f)
        // Selection swaps the track heights: the left top sits at half height when selected and at
        // three quarters otherwise, and the right track does the reverse. For example, at height
        // 400 the tops are 200 and 300 when selected, and 300 and 200 when not.
        this.upperRect.set(
            Conversions.dpToPxFloat(24.0f),
            (if (this.isSelected)
                canvas.height.toFloat() / 2.0f

                else
                  (canvas.height * 3).toFloat() / 4.0f),
            Conversions.dpToPxFloat(24.0f) + this.trackWidth,
            canvas.height.toFloat(),
        )

        // For example, at density 2 with width 1000: trackWidth = 500 - 48 - 4 = 448, so the left
        // track spans 48..496 and the right spans 504..952, mirroring it.
        this.lowerRect.set(
            this.upperRect.right + Conversions.dpToPxFloat(4.0f),
            (if (this.isSelected)
                (canvas.height * 3).toFloat() / 4.0f else
              canvas.height.toFloat() / 2.0f),
          (canvas.width.toFloat() - Conversions.dpToPxFloat(24.0f)),
          canvas.height.toFloat()
    )

        // Only the left track switches paint with selection; the right one always uses lowerPaint.
        canvas.drawRect(
            this.upperRect,
          if (this.isSelected) this.primaryPaint else this.secondaryPaint
    )
    canvas.drawRect(this.lowerRect, this.lowerPaint)
    // These lines outline the top edge of each track at its current height.
    canvas.drawLine(
        this.upperRect.left,
        this.upperRect.top,
        this.upperRect.right,
        this.upperRect.top,
          this.linePaint
    )
    canvas.drawLine(
        this.lowerRect.left,
        this.lowerRect.top,
        this.lowerRect.right,
        this.lowerRect.top,
          this.linePaint
    )
        // The icon sits centered above the left track, with its bottom Conversions.dpToPxFloat(12f) above the track
        // top.
        this.iconRect.set(
        this.upperRect.centerX() - this.iconBitmap.width.toFloat() / 2.0f,
          (this.upperRect.top - Conversions.dpToPxFloat(12.0f)) - this.iconBitmap.height.toFloat(),
        this.upperRect.centerX() + this.iconBitmap.width.toFloat() / 2.0f,
          this.upperRect.top - Conversions.dpToPxFloat(12.0f)
    )

        // The disc radius is always ICON_SIZE / 2, whatever the icon bitmap's own size, centered
        // on the icon rect.
        canvas.drawCircle(
            this.iconRect.centerX(),
            this.iconRect.centerY(),
            ICON_SIZE
                    .toFloat() / 2.0f, this.circlePaint
    )

        // A null source rect draws the whole bitmap, scaled into iconRect.
        canvas.drawBitmap(this.iconBitmap, null as Rect?,
            this.iconRect, this.bitmapPaint)

    // The avatar marker mirrors the icon placement over the right track and is skipped until a
    // bitmap is set.
    if (this.avatarBitmap != null) {
        this.avatarRect.set(
            this.lowerRect.centerX() - this.avatarBitmap!!.width.toFloat() / 2.0f,
              (this.lowerRect.top - Conversions.dpToPxFloat(12.0f)) -
                  this.avatarBitmap!!.height.toFloat(),
          this.lowerRect.centerX() + this.avatarBitmap!!.width.toFloat() / 2.0f,
              this.lowerRect.top - Conversions.dpToPxFloat(12.0f)
      )

      canvas.drawCircle(
          this.avatarRect.centerX(),
          this.avatarRect.centerY(),
          ICON_SIZE
              .toFloat() / 2.0f, this.circlePaint
    )

        val avatarBitmap = this.avatarBitmap
        canvas.drawBitmap(avatarBitmap as Bitmap, null, this.avatarRect, this.bitmapPaint)
    }
  }

    companion object {
        /**
         * Pixel size used both for the requested avatar dimensions and, halved, for both marker
         * disc radii.
         */
        val ICON_SIZE = Conversions.dpToPx(48)
    }
}
