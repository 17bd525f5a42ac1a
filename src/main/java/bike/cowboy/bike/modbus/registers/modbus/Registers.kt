package bike.cowboy.bike.modbus.registers.modbus

import com.squareup.moshi.Json as o_2
import com.squareup.moshi.JsonClass as s_2
import androidx.annotation.Keep

/**
 * None of the four lists is nullable or defaulted, so all must be supplied.
 */
@Keep @s_2(generateAdapter = true)
class Registers(
    @o_2(name = "pcbRegisters") val pcbRegisters: List<ModbusRegister>,
    @o_2(name = "smartBMSRegisters") val smartBMSRegisters: List<ModbusRegister>,
    @o_2(name = "smartBMSRegistersV2") val smartBMSRegistersV2: List<ModbusRegister>,
    @o_2(name = "cockpitRegisters") val cockpitRegisters: List<ModbusRegister>
)
