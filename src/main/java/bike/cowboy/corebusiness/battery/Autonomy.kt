/*
 * Full-battery range for one ride mode, parsed from JSON by Moshi.
 */
package bike.cowboy.corebusiness.battery

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Autonomy(
    val dorleNex: RideMode,
    val fullBatteryRange: Float,
)
