/*
 * Plays the lock hint while the view is held. Touch down presses the view, runs the hint animator
 * from 0 to 100 over 700 ms, clears the hint flag and shows the quick-actions popup. Releasing
 * before 100 runs the animator back to 0 in 150 ms and sets the flag again. Only type 3 acts, with
 * one an ImageFrameBinding holding a LockHintView and two a QuickActionsPanel.
 */
package app.click

import android.view.MotionEvent
import android.view.View
import app.bike.ui2.QuickActionsPanel
import app.ui.binding.ImageFrameBinding
import bike.cowboy.app.features.dashboard.LockHintView

/**
 * type fixes how one and two are cast: 3 image frame binding and panel; any other type leaves the
 * touch unconsumed.
 */
class MultiTouchListener(val type: Int, val one: Any, val two: Any) : View.OnTouchListener {

    override fun onTouch(view: View, evt: MotionEvent): Boolean {
        when(type) {
            3 -> {
                val lock = one as ImageFrameBinding
                val panel = two as QuickActionsPanel
                val hint = lock.contentView as LockHintView
                when (evt.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        view.isPressed = true
                        hint.animator.duration = 700
                        hint.animator.setFloatValues(0f, 100f)
                        hint.animator.start()
                        hint.hintVisible = false
                        // The popup container may be null, and then no popup shows.
                        val container = panel.popupInstanciator.lazyBinding.value.get()
                        container?.show(lock.rootView, true)
                        if (panel.hideHintTask != null) panel.showLockHint()
                    }
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        view.isPressed = false
                        // Released before the hint animation completed: reverse it quickly
                        if ((hint.animator.animatedValue as Float) != 100f) {
                            hint.animator.duration = 150
                            // If released at 40, the animator runs from 40 back to 0.
                            hint.animator.setFloatValues(0f, hint.animator.animatedValue as Float)
                            hint.animator.reverse()
                            hint.hintVisible = true
                        }
                    }
                    else -> { return false }
                }
                // Consuming down, up and cancel keeps the rest of the gesture coming to this
                // listener.
                return true
            }
            else -> return false
        }
    }

}
