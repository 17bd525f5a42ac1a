package bike.cowboy.app.shared.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import coil.Coil
import coil.request.ImageRequest
import io.sentry.vendor.Conversions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The pictures of a group's members as a row of overlapping circles, each ringed in
 * [strokeColor]. Items are image URLs, resource ids or drawables; at most [MAX_IMAGES] are shown. A null
 * item (a member without a picture) is a plain filled circle.
 */
class GroupImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** The diameter of each circle, in pixels. */
    var size: Int = Conversions.dpToPx(40)
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    var strokeColor: Int = Color.WHITE
        set(value) {
            field = value
            strokePaint.color = value
            invalidate()
        }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = Conversions.dpToPxFloat(2f)
        color = strokeColor
    }
    private val placeholderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val clip = Path()
    private var images: List<Drawable?> = emptyList()
    private var loadJob: Job? = null

    /** Loads [items] and shows them in place of the current pictures. */
    fun launchLoad(items: List<Any?>) = launchLoad(this, items)

    /** Each circle after the first starts two thirds of a circle further along. */
    private val step: Int
        get() = size * 2 / 3

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = images.size.coerceAtLeast(1)
        val width = size + (count - 1) * step
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = size / 2f
        images.forEachIndexed { index, image ->
            val left = index * step
            val cx = left + radius
            val cy = radius
            if (image != null) {
                canvas.save()
                clip.reset()
                clip.addCircle(cx, cy, radius, Path.Direction.CW)
                canvas.clipPath(clip)
                image.setBounds(left, 0, left + size, size)
                image.draw(canvas)
                canvas.restore()
            } else {
                canvas.drawCircle(cx, cy, radius, placeholderPaint)
            }
            canvas.drawCircle(cx, cy, radius - strokePaint.strokeWidth / 2, strokePaint)
        }
    }

    override fun onDetachedFromWindow() {
        loadJob?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val MAX_IMAGES = 3

        /**
         * Starts loading [items] into [view]; a list gives one circle an item, anything else one
         * circle. A load still running for the view is cancelled first.
         */
        @JvmStatic
        fun launchLoad(view: GroupImageView, items: Any?) {
            view.loadJob?.cancel()
            view.loadJob = CoroutineScope(Dispatchers.Main.immediate).launch {
                loadImages(view, if (items is List<*>) items else listOf(items), false)
            }
        }

        /** Loads [items] and shows them in [view]; [animate] fades the new pictures in. */
        @JvmStatic
        suspend fun loadImages(view: GroupImageView, items: List<*>, animate: Boolean) {
            val loader = Coil.imageLoader(view.context)
            val drawables = items.take(MAX_IMAGES).map { item ->
                when (item) {
                    null -> null
                    is Drawable -> item
                    else -> loader.execute(
                        ImageRequest.Builder(view.context).data(item).size(view.size).build()
                    ).drawable
                }
            }
            view.images = drawables
            view.requestLayout()
            view.invalidate()
            if (animate) {
                view.alpha = 0f
                view.animate().alpha(1f).start()
            }
        }
    }
}
