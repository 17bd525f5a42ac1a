/*
 * Restart lambda for drawRadialGradient: it keeps the call's arguments and flags and, when
 * invoked, repeats that call with the composer it is given.
 */
package app.bike

import app.lambda.ComposableLambda
import app.util.ComposeRuntime
import app.util.Composer
import app.widget.WidgetModifier

class RadialGradientContent(
    private val startColor: Long,
    private val endColor: Long,
    private val centerX: Float,
    private val radius: Int,
    private val modifier: WidgetModifier,
    private val content: ComposableLambda,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The flags passed in are ignored; the stored flags get bit 0 set and go through
        // ComposeRuntime.updateChangedFlags before being handed on.
        val next = ComposeRuntime.updateChangedFlags(changedFlags or 1)
        val startColor = this.startColor
        val endColor = this.endColor
        val centerX = this.centerX
        val radius = this.radius
        val modifier = this.modifier
        val content = this.content
        GradientBackgrounds.drawRadialGradient(
            startColor,
            endColor,
            centerX,
            radius,
            modifier,
            content,
            composer,
            next,
        )
    }
}
