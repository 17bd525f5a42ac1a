package brightness

import app.di3.DataSource
import device.address.DeviceCommandType
import firmware.registers.IntRegisterRead
import firmware.registers.TypedRegister
import io.reactivex.rxjava3.core.Single

/**
 * Reads the brightness of the bike's LEDs.
 */
class ReadLedBrightness : DataSource<Single<Int>> by TypedRegister(IntRegisterRead(DeviceCommandType.LED_BRIGHTNESS, 1, Int::class))
