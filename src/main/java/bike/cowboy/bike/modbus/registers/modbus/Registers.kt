/*
 * Moshi-mapped JSON root holding four register entry lists, one per key.
 */
package bike.cowboy.bike.modbus.registers.modbus

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep @JsonClass(generateAdapter = true)
class Registers(
    @Json(name = "pcbRegisters") val pcbRegisters: List<ModbusRegister>,
    @Json(name = "smartBMSRegisters") val smartBMSRegisters: List<ModbusRegister>,
    @Json(name = "smartBMSRegistersV2") val smartBMSRegistersV2: List<ModbusRegister>,
    @Json(name = "cockpitRegisters") val cockpitRegisters: List<ModbusRegister>
)
