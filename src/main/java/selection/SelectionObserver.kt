package selection

import dragging.DrainReason

/** Asked before each frame whether it may be rendered now, or skipped. */
interface SelectionObserver {
    fun canRenderFrame(frameTime: Long, drainReason: DrainReason): Boolean

    fun canSkipFrame(frameTime: Long, drainReason: DrainReason): Boolean
}
