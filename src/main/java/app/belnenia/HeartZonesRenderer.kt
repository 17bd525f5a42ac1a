/*
 * Holds the maximum heart rate and the response. totalDuration truncates each zone value to Int
 * before summing, so 2.7 and 2.7 give 4.
 */
package app.belnenia

import app.core.AbstractContextHolder
import bike.cowboy.api.reponses.HeartZonesResponse

class HeartZonesRenderer(
    val maxHeartRate: Int,
    val response: HeartZonesResponse,
) : AbstractContextHolder() {

    val zoneDurations: Map<Int, Number> = response.zones

    fun totalDuration(): Int {
        return zoneDurations.values.sumOf {
            it.toInt()
        }
    }

    companion object
}
