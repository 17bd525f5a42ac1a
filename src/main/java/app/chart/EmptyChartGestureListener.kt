package app.chart

import android.view.MotionEvent
import com.github.mikephil.charting.listener.OnChartGestureListener

/** A chart gesture listener that ignores every gesture; subclasses handle the ones they need. */
open class EmptyChartGestureListener : OnChartGestureListener {
    override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {}
}
