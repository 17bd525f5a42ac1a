/*
 * Moshi-mapped register entry read from JSON keys name, address, scale, units and description; a
 * missing scale defaults to 1.0.
 */
package bike.cowboy.bike.modbus.registers.asi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep
import register.RegisterEntry

@Keep @JsonClass(generateAdapter = true)
data class AsiRegister(
    @Json(name = "name") override val name: String?,
    @Json(name = "address") override val address: Short,
    @Json(name = "scale") override val scale: Double = 1.0,
    @Json(name = "units") val unit: String?,
    @Json(name = "description") val description: String?,
) : RegisterEntry
