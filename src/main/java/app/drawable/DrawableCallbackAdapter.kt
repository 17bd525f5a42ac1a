package app.drawable

import android.graphics.drawable.Drawable
import android.widget.TextView
import app.drawable2.DrawablePainter
import app.drawable2.FrameClock

/**
 * Routes Drawable callbacks by kind: 0 forwards to a Drawable, 1 redraws a TextView, and
 * anything else drives a DrawablePainter through FrameClock.
 */
class DrawableCallbackAdapter(val target: Any, val kind: Int) : Drawable.Callback {
    override fun invalidateDrawable(who: Drawable) {
        when (kind) {
            0 -> (target as Drawable).invalidateSelf()
            1 -> (target as TextView).invalidate()
            else -> {
                val p = target as DrawablePainter
                // count the invalidation and refresh the drawable's size
                p.alpha.value = (p.alpha.value as Int) + 1
                p.intrinsicSizeState.value = p.drawable.intrinsicSize
            }
        }
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        when (kind) {
            0 -> (target as Drawable).scheduleSelf(what, `when`)
            // A TextView target ignores scheduling; only invalidation reaches it.
            1 -> {}
            else -> FrameClock.handler.postAtTime(what, `when`)
        }
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        when (kind) {
            0 -> (target as Drawable).unscheduleSelf(what)
            1 -> {}
            else -> FrameClock.handler.removeCallbacks(what)
        }
    }
}
