/*
 * Draws a battery image split at a charge-dependent x, with the part left of the split at full
 * strength, the part right of it dimmed, and a marker icon and thin vertical line at the split.
 * The init block loads the source image through Coil. On success, on each batterySoc change and on
 * each layout size change, updateBitmaps rescales the image to the view width, recomputes splitX
 * and cuts the two halves. onMeasure sizes the view from the scaled bitmap, and onDraw paints the
 * halves plus, unless the charge is exactly 0 or 100, the marker.
 */
package bike.cowboy.app.features.smart_companion.battery

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.assets.AssetReference
import app.assets.AssetUrls
import androidx.core.graphics.drawable.toBitmap
import app.util.BleScanner
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import io.sentry.vendor.Conversions

class BatteryUsageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  private var scaledBitmap: Bitmap? = null
  private var originalBitmap: Bitmap? = null  // Unscaled source for every rescale
  private var leftBitmap: Bitmap? = null  // Bitmap for the bright portion
  private var rightBitmap: Bitmap? = null  // Bitmap for the dim portion
  private var splitX: Float = 0f  // Dynamic split position
  private val dimPaint = Paint().apply {
    isAntiAlias = true
    alpha = 50  // Dims the right part
  }
  private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val trackPaint = Paint().apply {
    color = if (isInEditMode) Color.RED else Color.parseColor("#25FFFFFF")
    isAntiAlias = true
  }

  private val iconBitmap = BleScanner.loadBitmap(2131230986, context)

  init {
    val imageLoader = Coil.imageLoader(context)

    val builder = ImageRequest.Builder(context)
    builder.data(AssetUrls.buildAssetUrl(AssetReference.ResourceAsset("battery-on-v2.webp")))
    builder.lifecycle(findViewTreeLifecycleOwner()?.lifecycle)
    builder.target(object : Target {
      override fun onError(drawable: Drawable?) {}

      override fun onStart(drawable: Drawable?) {}

      // Keeps the unscaled bitmap for later rescales; if the view has no width yet, updateBitmaps
      // returns without cutting, and onLayout does it later.
      override fun onSuccess(drawable: Drawable) {
        val bitmap = drawable.toBitmap()
        originalBitmap = bitmap
        scaledBitmap = bitmap
        updateBitmaps(bitmap, batterySoc)
      }
    })
    val request = builder.build()

    imageLoader.enqueue(request)
  }

  /**
   * Charge percentage; setting it redraws the split only once the image has loaded, otherwise
   * onSuccess applies the stored value.
   */
  var batterySoc: Float? = null
    set(value) {
      field = value
      originalBitmap?.let { updateBitmaps(it, value) }
    }

  /**
   * Scales to the view width while keeping the aspect ratio, so a 500 px image in a 1000 px view
   * gets scale 2. splitX starts at 5.6% of the width and covers the span up to a 9.6% right margin
   * in proportion to percentage, with null meaning 100: width 1000 and 50 gives 56 + 848 × 0.5 =
   * 480.
   */
  fun updateBitmaps(bitmap: Bitmap, percentage: Float?) {
    val targetWidth = if (isInEditMode) Conversions.dpToPxFloat(480f) else width.toFloat()
    if (targetWidth == 0f) return  // View not measured yet

    var scale = targetWidth / bitmap.width
    scaledBitmap = Bitmap.createScaledBitmap(
        bitmap,
        (bitmap.width * scale).toInt(),
        (bitmap.height * scale).toInt(),
        false
    )

    splitX = scaledBitmap!!.width / 100f * 5.6f +
        (scaledBitmap!!.width - scaledBitmap!!.width / 100f * 5.6f - scaledBitmap!!.width / 100f * 9.6f) / 100f * (percentage
        ?: 100f)

    leftBitmap = Bitmap.createBitmap(
        scaledBitmap!!,
        0,
        0,
        splitX.toInt(),
        scaledBitmap!!.height
    )
    rightBitmap = Bitmap.createBitmap(
        scaledBitmap!!,
        splitX.toInt(),
        0,
        scaledBitmap!!.width - splitX.toInt(),
        scaledBitmap!!.height
    )

    // The measured size follows the scaled bitmap, so measurement must run again.
    requestLayout()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    leftBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    rightBitmap?.let { canvas.drawBitmap(it, splitX, 0f, dimPaint) }

    if (batterySoc == 0f || batterySoc == 100f) return

    // The icon top sits at 10% of the height and the line runs under it to 70%, so height 200
    // gives icon top 20 and line end 140.
    val startY = height / 100f * 10f
    val endY = height / 100f * 30f

    // Draw the marker icon at the split point
    canvas.drawBitmap(
        iconBitmap,
        splitX - iconBitmap.width / 2f,
        startY,
        iconPaint
    )

    // Draw the vertical line at the split point
    canvas.drawRect(
        splitX - Conversions.dpToPxFloat(0.25f),
        startY + iconBitmap.height,
        Conversions.dpToPxFloat(0.25f) + splitX,
        height - endY,
        trackPaint
    )
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)

    // Recalculate scaled bitmap and pivot whenever the layout size changes.
    if (changed) {
      originalBitmap?.let {
        updateBitmaps(it, batterySoc)
      }
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // Before the image loads, only the padding is requested.
    val width = scaledBitmap?.width ?: (paddingLeft + paddingRight)
    val height = scaledBitmap?.height ?: (paddingTop + paddingBottom)

    setMeasuredDimension(
        resolveSize(width, widthMeasureSpec),
        resolveSize(height, heightMeasureSpec)
    )
  }
}
