/*
 * Moshi-mapped register entry with the same JSON keys as the ASI entry; units maps to unit and a
 * missing scale defaults to 1.0.
 */
package bike.cowboy.bike.modbus.registers.modbus

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep
import register.RegisterEntry

@Keep @JsonClass(generateAdapter = true)
data class ModbusRegister(
    @Json(name = "address") override val address: Short,
    @Json(name = "scale") override val scale: Double = 1.0,
    @Json(name = "units") val unit: String?,
    @Json(name = "name") override val name: String?,
    @Json(name = "description") val description: String?
) : RegisterEntry
