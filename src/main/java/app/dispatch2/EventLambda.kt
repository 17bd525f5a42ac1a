/*
 * Groups four callbacks on one host view, selected by caseIndex: answering an input mode request,
 * registering an end-of-apply listener, turning navigation keys into focus moves, and running an
 * action on the view's thread. invoke casts its single argument to the type the selected case
 * expects, and any index other than 0, 1 or 2 takes the thread-dispatch branch.
 */
package app.dispatch2

import android.os.Looper
import android.view.View
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.input.key.Key
import focus.FocusMove
import app.keyevent.KeyCode
import input.KeyEventKind
import input.KeyInput
import app.keyevent.ViewFinder
import inputmode.InputModeValue
import kotlin.jvm.internal.Lambda

class EventLambda(
    @JvmField val host: CacheGate,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // Returns whether the requested mode is in effect. For touch it reports the view's touch
        // mode; for keyboard it leaves touch mode by requesting focus from touch, or returns true
        // if the view is already out of it; any other mode gives false.
        0 -> {
            val mode = (p1 as InputModeValue).value
            val touch = InputModeValue.touch
            var z = false
            val view: View = host
            if (mode == touch) {
                z = view.isInTouchMode
            } else if (mode == InputModeValue.keyboard) {
                z = if (view.isInTouchMode) view.requestFocusFromTouch() else true
            }
            z
        }
        1 -> {
            // The contains check keeps each action in the listener list at most once, even when
            // the same function is registered repeatedly.
            val action = p1 as Function0<*>
            val listeners = host.endApplyListeners
            if (!listeners.contains(action)) {
                listeners.add(action)
            }
            Unit
        }
        2 -> {
            val nativeKeyEvent = (p1 as KeyInput).nativeKeyEvent
            val key = Key(nativeKeyEvent.keyCode).keyCode
            // Maps navigation keys to a focus move
            val direction: FocusMove? = when {
                KeyCode.isSameKey(key, KeyCode.tab) -> if (nativeKeyEvent.isShiftPressed) FocusMove(FocusMove.previous) else FocusMove(FocusMove.next)
                KeyCode.isSameKey(key, KeyCode.dpadRight) -> FocusMove(FocusMove.right)
                KeyCode.isSameKey(key, KeyCode.dpadLeft) -> FocusMove(FocusMove.left)
                KeyCode.isSameKey(key, KeyCode.dpadUp) || KeyCode.isSameKey(key, KeyCode.pageUp) -> FocusMove(FocusMove.up)
                KeyCode.isSameKey(key, KeyCode.dpadDown) || KeyCode.isSameKey(key, KeyCode.pageDown) -> FocusMove(FocusMove.down)
                KeyCode.isSameKey(key, KeyCode.dpadCenter) || KeyCode.isSameKey(key, KeyCode.enter) || KeyCode.isSameKey(key, KeyCode.numpadEnter) -> FocusMove(FocusMove.enter)
                KeyCode.isSameKey(key, KeyCode.back) || KeyCode.isSameKey(key, KeyCode.escape) -> FocusMove(FocusMove.exit)
                else -> null
            }
            // Only key-down events with a mapped key reach the focus owner, and every other event
            // returns false; for example Shift+Tab down maps to the previous move.
            if (direction != null) {
                val type = ViewFinder.getType(nativeKeyEvent)
                if (KeyEventKind.isSame(type, KeyEventKind.keyDown)) {
                    return (host.focusOwner as FocusOwnerImpl).c(direction.value)
                }
            }
            false
        }
        else -> {
            // Runs the action at once when called on the looper of the view's handler, and
            // otherwise posts it. With no handler the action is dropped, except on a thread with
            // no looper, where both sides are null and it runs directly.
            p1 as Function0<Any?>
            val view: View = host
            val handler = view.getHandler()
            val looper = Looper.myLooper()
            if (handler?.looper === looper) {
                p1.invoke()
            } else {
                val handler = view.getHandler()
                if (handler != null) {
                    handler.post(ActionRunnable(p1, 0))
                }
            }

            Unit
        }
    }
}
