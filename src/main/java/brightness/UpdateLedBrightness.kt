package brightness

import app.di3.DataSource
import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite
import firmware.registers.TypedRegister
import io.reactivex.rxjava3.core.Single

/**
 * Writes the brightness of the bike's LEDs; the reply is the brightness the bike reports. The
 * value is narrowed with toShort.
 */
class UpdateLedBrightness(brightness: Int) : DataSource<Single<Int>> by TypedRegister(
    RawRegisterWrite(DeviceCommandType.LED_BRIGHTNESS, brightness.toShort(), Int::class, 1, true)
)
