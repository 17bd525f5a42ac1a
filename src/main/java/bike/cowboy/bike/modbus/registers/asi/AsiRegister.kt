package bike.cowboy.bike.modbus.registers.asi

import com.squareup.moshi.Json as o_2
import com.squareup.moshi.JsonClass as s_2
import androidx.annotation.Keep
import register.RegisterEntry

@Keep @s_2(generateAdapter = true)
data class AsiRegister(
    @o_2(name = "name") override val name: String?,
    @o_2(name = "address") override val address: Short,
    @o_2(name = "scale") override val scale: Double = 1.0,
    @o_2(name = "units") val unit: String?,
    @o_2(name = "description") val description: String?,
) : RegisterEntry
