/*
 * Moshi-mapped root object whose JSON key Parameters holds the ASI register entries.
 */
package bike.cowboy.bike.modbus.registers.asi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep @JsonClass(generateAdapter = true)
class AsiRegisterDictionary(@Json(name = "Parameters") val parameters: List<AsiRegister>)
