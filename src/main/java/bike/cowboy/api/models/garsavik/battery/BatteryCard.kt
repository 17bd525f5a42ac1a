/*
 * Holds a battery's autonomy and state of charge, decoded by a generated Moshi adapter.
 */
package bike.cowboy.api.models.garsavik.battery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatteryCard(
    @Json(name = "autonomy") val autonomy: Float,
    @Json(name = "state_of_charge") val soc: Float,
)
