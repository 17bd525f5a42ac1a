package app.challenge2

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlin.jvm.internal.Ref

/**
 * Posted with a delay to end the challenge as a success; does nothing once the shared reference is
 * cleared or the view's lifecycle is destroyed.
 */
class DelayedHideTask(
    private val viewRef: Ref.ObjectRef<View?>,
    private val targetView: View,
    private val presenter: ChallengeBoardPresenter
) : Runnable {
    override fun run() {
        val view = viewRef.element
        if (view == null) return

        // Only end the game while the view's lifecycle is still alive
        val owner = view.findViewTreeLifecycleOwner()
        if (owner == null || owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return

        targetView as MotionLayout
        presenter.endChallenge(true)
        // Clearing the reference turns any later run of this task into a no-op.
        viewRef.element = null
    }
}
