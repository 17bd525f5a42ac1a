/*
 * Wraps an Android Drawable as a Compose Painter that draws it at the current draw size. The
 * drawable's invalidation callback bumps a state counter and refreshes the intrinsic size, and
 * onDraw reads that counter so each invalidation schedules a redraw. onRemembered attaches the
 * callback, shows the drawable and starts any animation; onForgotten and onAbandoned undo those
 * steps.
 */
package app.drawable2

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

internal class DrawablePainter(val drawable: Drawable) : Painter(), RememberObserver {
    /**
     * Invalidation counter rather than opacity; onDraw reads it only to subscribe to changes.
     */
    val alpha: MutableState<Int> = mutableStateOf(0)
    val intrinsicSizeState: MutableState<Size> = mutableStateOf(drawable.intrinsicSize)
    /**
     * Lazy, so the main-thread Handler is created only when the painter is first remembered.
     */
    val callback: Lazy<Drawable.Callback> = lazy {
        object : Drawable.Callback {
            private val handler: Handler = MAIN_HANDLER_FACTORY()

            override fun invalidateDrawable(who: Drawable) {
                alpha.value = alpha.value + 1
                intrinsicSizeState.value = drawable.intrinsicSize
            }

            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
                handler.postAtTime(what, `when`)
            }

            override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                handler.removeCallbacks(what)
            }
        }
    }

    override val intrinsicSize: Size
        get() = intrinsicSizeState.value

    init {
        // A dimension of -1 means the drawable has no intrinsic size, so bounds are then left for
        // onDraw to set.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun onAbandoned() {
        onForgotten()
    }

    override fun onForgotten() {
        if (drawable is Animatable) {
            drawable.stop()
        }
        drawable.setVisible(false, false)
        // Detaching the callback stops later invalidations from changing this painter's state.
        drawable.callback = null
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Example: 0.5 gives 127.5, which rounds to 128; coerceIn clamps inputs outside 0..1 into
        // 0..255.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun onRemembered() {
        drawable.callback = callback.value
        drawable.setVisible(true, true)
        if (drawable is Animatable) {
            drawable.start()
        }
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.setColorFilter(colorFilter?.asAndroidColorFilter())
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
                LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
            }
        )
    }

    override fun DrawScope.onDraw() {
        val canvas = drawContext.canvas
        // Reading the state lets invalidations of the drawable trigger a redraw
        alpha.value
        // Bounds follow the draw size on every frame, e.g. 100.4 x 50.6 becomes 100 x 51.
        drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
        try {
            // save and restore keep the drawable's canvas changes from leaking into later drawing.
            canvas.save()
            drawable.draw(canvas.nativeCanvas)
        } finally {
            canvas.restore()
        }
    }
}
