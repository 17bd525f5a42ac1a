/*
 * Turns an ActivityTrend into ready-to-draw widget values: a formatted distance and unit, plus
 * trend text and an arrow icon derived from a rounded percentage.
 */
package bike.cowboy.app.features.widgets.activity_trend

import androidx.annotation.Keep
import bike.cowboy.app.R
import bike.cowboy.business.models.trips.ActivityTrend
import com.squareup.moshi.JsonClass
import app.format.DistanceFormatter
import kotlin.math.roundToInt

@Keep
@JsonClass(generateAdapter = true)
data class ActivityTrendRenderer(val activityTrend: ActivityTrend, val hasError: Boolean = false) {
    val formattedDistance: String =
        DistanceFormatter.formatDistance(activityTrend.distanceInKms * 1000.0, false)
    val distanceUnit: String = DistanceFormatter.distanceUnitLabel(activityTrend.distanceInKms * 1000.0, false)
    /**
     * Only trends from 1 to 999 with no error show; zero, negative or missing trends (missing
     * reads as 0) and anything of 1000 or more are hidden.
     */
    val shouldShowTrend: Boolean = distanceTrend() in 1..999 && !hasError
    val trendText: String = if (!hasError) {
        val prefix = if (distanceTrend() > 0) "+" else "-"
        "$prefix${distanceTrend()}%"
    } else {
        "--"
    }
    val trendIconResId: Int? = when (distanceTrend()) {
        in 1..50 -> R.drawable.ic_arrow_up_widget
        in 51..100 -> R.drawable.ic_arrow_up_red_widget
        in 101..Int.MAX_VALUE -> R.drawable.ic_arrow_up_green_widget
        else -> null
    }

    // Trends between 101 and 999 are rounded to the nearest ten.
    private fun distanceTrend(): Int {
        if (activityTrend.distanceTrend == null) {
            return 0
        }
        // Example: 154 becomes 15.4, rounds to 15 and returns 150; 155 becomes 15.5 and rounds up
        // to 160.
        if (activityTrend.distanceTrend!! in 101..999) {
            return (activityTrend.distanceTrend!! / 10f).roundToInt() * 10
        }
        return activityTrend.distanceTrend!!
    }
}
