package app.widgets.compose

import androidx.compose.runtime.Composer
import bike.cowboy.app.features.widgets.activity_trend.ActivityTrendRenderer
import kotlin.jvm.internal.Lambda

// Restart lambda that recomposes one section of the activity trend widget for [renderer]
class ActivityTrendBodyLambda(
    val widget: ActivityTrendContent,
    val renderer: ActivityTrendRenderer,
    val changed: Int,
    val variant: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * 0 replays DistanceSection and 1 replays TrendBody; every other value falls to TrendSection.
     * All three pass changed with bit 1 set through updateChangedFlags.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (variant) {
            0 -> {
                val flags = androidx.compose.runtime.updateChangedFlags(changed or 1)
                ActivityTrendContent.DistanceSection(widget, renderer, composer, flags)
            }
            1 -> {
                val flags = androidx.compose.runtime.updateChangedFlags(changed or 1)
                widget.TrendBody(renderer, composer, flags)
            }
            else -> {
                val flags = androidx.compose.runtime.updateChangedFlags(changed or 1)
                ActivityTrendContent.TrendSection(widget, renderer, composer, flags)
            }
        }
    }
}
