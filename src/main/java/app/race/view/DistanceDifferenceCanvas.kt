package app.race.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import bike.cowboy.app.R
import io.sentry.util.ContextHelpers
import io.sentry.vendor.Conversions

/**
 * The pill showing the distance between the rider and the opponent at ([posX], [posY]). It is
 * shown while the opponent's bar is off screen: [animateToXPosition] slides it in from the side
 * (0 hidden, 1 in place) and back out.
 */
class DistanceDifferenceCanvas(val context: Context, val view: RaceProgressView) {
    var posX = 0f
    var posY = 0f
    var progressText: String? = null
    val textBounds = Rect()
    val pillRect = RectF()

    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextHelpers.themeColor(R.attr.cby_colorTextPrimary, context)
        textAlign = Paint.Align.CENTER
        textSize = Conversions.dpToPxFloat(14f)
    }

    private val pillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextHelpers.themeColor(R.attr.cby_colorBgSurface, context)
    }

    private var slide = 0f

    val animateToXPosition: ValueAnimator = ValueAnimator().apply {
        duration = 220
        interpolator = FastOutSlowInInterpolator()
        addUpdateListener {
            slide = it.animatedValue as Float
            view.invalidate()
        }
    }

    fun draw(canvas: Canvas) {
        val text = progressText ?: return
        if (slide <= 0f) return
        val save = canvas.save()
        // Fully slid in at 1; at lower values the pill sits further right, towards the view edge.
        canvas.translate((1f - slide) * (view.width - pillRect.left), 0f)
        val radius = pillRect.height() / 2f
        canvas.drawRoundRect(pillRect, radius, radius, pillPaint)
        canvas.drawText(text, posX, posY + textBounds.height() / 2f, textPaint)
        canvas.restoreToCount(save)
    }
}
