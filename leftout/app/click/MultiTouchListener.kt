/*
 * A single touch listener that picks one of four behaviours by `type`, casting `one` and `two` to
 * the pair of objects that branch needs. Type 0 looks up the adapter, position and item for a list
 * row and hands the touch to a helper. Type 1 switches chart highlighting on at press and restores
 * it at release. Type 2 runs a lock button's ripple, icon and tap callback. Any other type plays a
 * hold-to-reveal hint animation and shows a popup. The return value tells Android whether the
 * event was consumed.
 */
package app.click

import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import app.bike.ui2.QuickActionsPanel
import app.navigation2.ColorRes
import app.navigation2.DrawableIds
import app.ui.binding.ImageFrameBinding
import bike.cowboy.app.features.trips.analysis.chart.AnalysisLineChart
import bike.cowboy.bikeconnectui.LockButton
import bike.cowboy.coreui.views.popup.PopupContainer
import bike.state.LockState
import bike.state.Locked
import color.isLightColor
import com.github.mikephil.charting.formatter.IValueFormatter
import trip.chart.TripChartPresenter
import java.lang.ref.WeakReference

/**
 * `type` must match the objects passed as `one` and `two`, because each branch casts them without
 * a check and a mismatch throws ClassCastException on the first touch.
 */
class MultiTouchListener(val type: Int, val one: Any, val two: Any) : View.OnTouchListener {

    override fun onTouch(view: View, evt: MotionEvent): Boolean {
        when(type) {
            0 -> {
                val holder = one as RecyclerView.ViewHolder
                val helper = two as xj.c_2
                // Get parameters
                val adapter = holder.itemView.getTag(qj.l_2.fastadapter_item_adapter) as? qj.b_2 ?: return false
                // A holder that is detached or awaiting layout reports NO_POSITION, and returning
                // false leaves the touch unconsumed.
                val adapterPos = holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return false
                val item = qj.b_2.a_2.b(holder) ?: return false
                // The helper's result becomes this listener's result, so the helper decides
                // whether the event is consumed.
                return (helper as xj.g_2).c(view, evt, adapterPos, adapter, item)
            }
            1 -> {
                val highlightPresenter = one as TripChartPresenter
                val chart = two as AnalysisLineChart
                when (evt.action) {
                    // Release and cancel both call updateHighlight(true) and then the y-axis
                    // formatter callback if one is set.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        highlightPresenter.updateHighlight(true)
                        highlightPresenter.yAxisFormatter?.invoke()
                    }
                    MotionEvent.ACTION_DOWN -> {
                        // On press, highlight labels are formatted through formatIndex, maxValue
                        // is switched off, vertical highlighting is enabled and existing chart
                        // highlights are cleared by passing null.
                        highlightPresenter.highlightView.valueFormatter = IValueFormatter{value, _, _, _ ->
                            highlightPresenter.formatIndex(value)
                        }
                        highlightPresenter.highlightView.maxValue = false
                        highlightPresenter.setVerticalHighlightEnabled(true)
                        chart.highlightValues(null)
                    }
                    else -> { return false }
                }
                return true
            }
            2 -> {
                val bindingHolder = one as LockButton
                // The lock state is fixed when the listener is built, so every touch uses that
                // state.
                val lock = two as LockState
                val rootView = bindingHolder.contentView
                when(evt.action) {
                    MotionEvent.ACTION_UP -> {
                        // onTap runs on every release before the usability check, and the parent
                        // may intercept touches again.
                        bindingHolder.onTap?.invoke(lock)
                        rootView.parent.requestDisallowInterceptTouchEvent(false)
                        // For an unusable lock the tap is still reported, but the ripple animators
                        // are left alone.
                        if(!lock.isUsable()) return true
                        val bgc = bindingHolder.binding.rippleView
                        bgc.progressAnimator.cancel()
                        bgc.fadeAnimator.cancel()
                    }
                    MotionEvent.ACTION_DOWN -> {
                        // This keeps the parent from taking over the gesture, so the release still
                        // reaches this view.
                        rootView.parent.requestDisallowInterceptTouchEvent(true)
                        if(!lock.isUsable()) return true
                        val bgc = bindingHolder.binding.rippleView
                        // The Locked state selects the closed-lock icon, and any other state
                        // selects the open one.
                        val locked = lock == Locked
                        val icon = io.sentry.util.c_2.l(if (locked) DrawableIds.cby_ic_lock_closed else DrawableIds.cby_ic_lock_open, bgc.context)
                        // The icon tint depends on whether the ripple colour counts as light.
                        val color = if(bgc.color.isLightColor) ColorRes.cby_cb_white_light else ColorRes.cby_sys_black_dark
                        icon.setTint(ContextCompat.getColor(bgc.context, color))
                        bgc.iconBitmap = icon.toBitmap()
                        bgc.progressAnimator.start()
                        bgc.fadeAnimator.start()
                    }
                }
                // Every action, moves included, is consumed here.
                return true
            }
            else -> {
                val lock = one as ImageFrameBinding
                val panel = two as QuickActionsPanel
                // actionMasked strips the pointer-index bits, so multi-finger events still compare
                // correctly.
                when (evt.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        view.isPressed = true
                        // A press runs the animator from 0 to 100 over 700 ms, and the hint only
                        // completes if the press is held until the value reaches 100.
                        lock.contentView.animator.duration = 700
                        lock.contentView.animator.setFloatValues(0f, 100f)
                        lock.contentView.animator.start()
                        lock.contentView.hintVisible = false
                        // The container is held weakly, so if it has already been collected get()
                        // returns null and no popup is shown.
                        val container = (panel.popupHost.containerRef.value as WeakReference<*>).get() as PopupContainer?
                        container?.show(lock.root, true)
                        // showLockHint is only called while a hide task is pending.
                        if (panel.hideHintTask != null) panel.showLockHint()
                    }
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        view.isPressed = false
                        // Released before the hint animation completed: reverse it quickly
                        if ((lock.contentView.animator.animatedValue as Float) != 100f) {
                            // For example, a release at 40 resets the range to 0..40 over 150 ms
                            // and reverses it, running 40 back to 0. A release at exactly 100
                            // skips this step.
                            lock.contentView.animator.duration = 150
                            lock.contentView.animator.setFloatValues(0f, lock.contentView.animator.animatedValue as Float)
                            lock.contentView.animator.reverse()
                            lock.contentView.hintVisible = true
                        }
                    }
                    else -> { return false }
                }
                return true
            }
        }
    }

}
