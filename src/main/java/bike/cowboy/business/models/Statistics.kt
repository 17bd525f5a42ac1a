/*
 * Holds required totals of distance, duration in seconds and CO2 saved for Moshi JSON.
 */
package bike.cowboy.business.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Statistics(
    val totalDistance: Double,
    val totalDurationInSecs: Int,
    val totalCo2Saved: Int
)
