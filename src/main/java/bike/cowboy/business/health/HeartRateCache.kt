/*
 * Immutable holder of three integers that Moshi maps from snake_case JSON keys, with no generated
 * adapter.
 */
package bike.cowboy.business.health

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter = false)
@Keep
class HeartRateCache (
	@Json(name="trip_uid") val tripId: Int,
	@Json(name="heart_rate") val heartRate: Int,
	@Json(name="unlock_time") val unlockTime: Int,
)
