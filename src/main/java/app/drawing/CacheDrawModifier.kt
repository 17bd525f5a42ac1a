/*
 * Caches the result of an onDraw block and replays it on later draws. draw runs onDraw only while
 * cacheValid is false, observing reads on this node, and then requires that a result was stored in
 * cacheDrawScope. invalidate clears the flag and the result and requests a redraw; both change
 * callbacks call it.
 */
package app.drawing

import androidx.compose.ui.unit.toSize
import delegation.NodeUtils
import invalidation.Logger2
import node.DrawModifier
import node.DrawModifierNode
import node.DrawScope
import node.ObserverUtils
import ui.ModifierNodeBase
import unit.Density
import unit.DpScope

class CacheDrawModifier(
    val cacheDrawScope: DrawCacheScope,
    var onDraw: DrawCacheScope.() -> Unit,
) : ModifierNodeBase(), DrawModifier, ChatType, DrawModifierNode {
    var cacheValid: Boolean = false

    init {
        cacheDrawScope.modifier = this
    }

    fun invalidate() {
        cacheValid = false
        cacheDrawScope.result = null
        Logger2.invalidateDraw(this)
    }

    override fun onObservedReadsChanged() {
        invalidate()
    }

    override fun onMeasureResultChanged() {
        invalidate()
    }

    override val density: Density
        get() = NodeUtils.requireLayoutNode(this).density
    override val layoutDirection: DpScope
        get() = NodeUtils.requireLayoutNode(this).layoutDirection
    override val drawSize: Long
        get() = NodeUtils.requireCoordinator(
                this,
                128
            ).size.toSize()

    override fun draw(scope: DrawScope) {
        if (!cacheValid) {
            cacheDrawScope.apply {
                result = null
                ObserverUtils.observeReads(this@CacheDrawModifier) {
                    onDraw(cacheDrawScope)
                }
                // If the block never sets result, this throws IllegalStateException and cacheValid
                // stays false, so the next draw tries again.
                checkNotNull(result) { "DrawResult not defined, did you forget to call onDraw?" }
                cacheValid = true
            }
        }

        cacheDrawScope.result!!.block(scope)
    }
}
