/*
 * Draws two centred rounded rectangles whose sizes follow an animated signal strength, with
 * nothing drawn while the strength is -1. Setting signalStrengthInPercent starts a 300 ms
 * animation that writes the backing field and invalidates on each frame. onDraw then calls
 * drawSignalBar twice: the translucent outer shape uses the inverse progress and the opaque inner
 * shape uses the strength itself.
 */
package bike.cowboy.app.features.find_my_bike

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.google.android.libraries.navigation.internal.kd.A_2
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions
import kotlin.math.roundToInt

class SignalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): View(context, attrs, defStyleAttr) {

    private val signalPaint = Paint().apply {
        color = ContextHelpers.themeColor(2130968890, context)
        alpha = 255
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    /**
     * Alpha 102 of 255 is 40% opacity until setOuterShapeAlpha overrides it.
     */
    private val outerShapePaint = Paint().apply {
        color = ContextHelpers.themeColor(2130968890, context)
        alpha = 102
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * The value is used as a fraction, since the outer shape gets 1 minus it: 0.25 gives outer
     * progress 0.75. The first set starts the animation at the target itself, so nothing animates
     * up from -1. Later sets animate from the value currently shown, e.g. 0.2 to 0.8.
     */
    var signalStrengthInPercent = -1f
        set(value) {
            // Cancels the previous animation so two animators never write the field at once.
            strengthAnimator?.cancel()
            strengthAnimator = ValueAnimator.ofFloat(if (field == -1f) value else field, value).apply {
                duration = 300
                addUpdateListener {
                    // Writes the backing field directly, which skips this setter and avoids
                    // starting a new animator on every frame.
                    field = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        }


    /**
     * Holds the running animation so the next assignment can cancel it.
     */
    private var strengthAnimator: ValueAnimator? = null
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // -1 marks "no reading", so the view stays blank.
        if (signalStrengthInPercent == -1f) {
            return
        } else {
            // Drawn first so the inner shape paints over it; its width range reaches 1.5 times the
            // view width, so it can extend past the view bounds.
            drawSignalBar(
                canvas = canvas,
                widthFrom = width * 1f / 3,
                widthTo = width * 3f / 2,
                heightFrom = 1f * height / 2,
                heightTo = 1f * height,
                paint = outerShapePaint,
                progress = 1f - signalStrengthInPercent
            )
            drawSignalBar(
                canvas = canvas,
                widthFrom = width * 0.15F,
                widthTo = width * 1f / 4,
                heightFrom = height * 1f / 4,
                heightTo = height * 1f / 2,
                paint = signalPaint,
                progress = signalStrengthInPercent
            )
        }

    }


    fun drawSignalBar(
        canvas: Canvas,
        widthFrom: Float,
        widthTo: Float,
        heightFrom: Float,
        heightTo: Float,
        paint: Paint,
        progress: Float
    ) {
        // Both shapes share the view centre and grow symmetrically around it.
        val centerX = width / 2F
        val centerY = height / 2F
        // Size comes from A_2.d, given the to and from bounds, the progress, and the from bound
        // again.
        val shapeWidth =
            A_2.d(widthTo, widthFrom, progress, widthFrom)
        val shapeHeight =
            A_2.d(heightTo, heightFrom, progress, heightFrom)
        canvas.drawRoundRect(
            /* left = */ centerX - shapeWidth / 2,
            /* top = */ centerY - shapeHeight / 2,
            /* right = */ centerX + shapeWidth / 2,
            /* bottom = */ centerY + shapeHeight / 2,
            /* rx = */ 2f * Conversions.dpToPxFloat(shapeHeight),
            /* ry = */ 2f * Conversions.dpToPxFloat(shapeHeight),
            /* paint = */ paint
        )
    }

    fun setOuterShapeAlpha(alpha: Float) {
        // Maps a 0 to 1 fraction to 0 to 255, so 0.5 becomes 128. Nothing invalidates here, so the
        // change shows at the next onDraw.
        outerShapePaint.alpha = (255 * alpha).roundToInt()
    }

}
