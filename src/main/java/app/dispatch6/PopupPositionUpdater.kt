/*
 * Works as a no-argument callback: it passes paneRect, anchorSize, the parent layout direction of
 * finalPath and windowSize to the a method of finalPath's position provider, then stores the Long
 * result in passPadding for the caller to read.
 */
package app.dispatch6

import V0.o_2
import Z0.x_2
import kotlin.jvm.internal.Ref

class PopupPositionUpdater(
    private val passPadding: Ref.LongRef,
    private val finalPath: x_2,
    private val paneRect: o_2,
    private val anchorSize: Long,
    private val windowSize: Long,
) : () -> Unit {
    override fun invoke() {
        val positionProvider = finalPath.positionProvider
        val parentLayoutDirection = finalPath.parentLayoutDirection
        val calculatePosition = positionProvider.a(paneRect, anchorSize, parentLayoutDirection, windowSize)
        passPadding.element = calculatePosition
    }
}
