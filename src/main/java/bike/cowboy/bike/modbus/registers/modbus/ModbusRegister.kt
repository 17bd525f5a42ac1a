package bike.cowboy.bike.modbus.registers.modbus

import com.squareup.moshi.Json as o_2
import com.squareup.moshi.JsonClass as s_2
import androidx.annotation.Keep
import register.RegisterEntry

/**
 * Same fields as AsiRegister in a different order; scale falls back to 1.0.
 */
@Keep @s_2(generateAdapter = true)
data class ModbusRegister(
    @o_2(name = "address") override val address: Short,
    @o_2(name = "scale") override val scale: Double = 1.0,
    @o_2(name = "units") val unit: String?,
    @o_2(name = "name") override val name: String?,
    @o_2(name = "description") val description: String?
) : RegisterEntry
