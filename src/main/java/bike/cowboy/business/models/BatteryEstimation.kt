/*
 * Immutable record of four integers that Moshi serializes through a generated adapter.
 */
package bike.cowboy.business.models

import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter=true)
@Keep
data class BatteryEstimation(
	val currentSoC: Int,
	val tripUsage: Int,
	val finalSoC: Int,
	val wayBackSoc: Int
)
