package app.widgets.compose

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

// Restart lambda that recomposes one of the widget containers around [content]; [variant] picks the container
class ActivityTrendSlotLambda(
    val widget: ActivityTrendContent,
    val content: androidx.compose.runtime.internal.ComposableLambda,
    val changed: Int,
    val variant: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Every variant other than 0 falls to WidgetCard. Bit 1 is forced on changed before it goes to
     * updateChangedFlags.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (variant) {
            0 -> {
                val flags = androidx.compose.runtime.updateChangedFlags(changed or 1)
                widget.WidgetBackground(content, composer, flags)
            }
            else -> {
                val flags = androidx.compose.runtime.updateChangedFlags(changed or 1)
                widget.WidgetCard(content, composer, flags)
            }
        }
    }
}
