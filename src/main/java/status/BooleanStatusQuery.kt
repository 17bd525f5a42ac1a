package status

import app.di3.DataSource
import device.address.DeviceCommandType
import firmware.registers.BooleanRegisterRead
import firmware.registers.TypedRegister
import io.reactivex.rxjava3.core.Single

/**
 * Reads whether the bike's light is on, the register light.ToggleLight writes.
 */
class BooleanStatusQuery : DataSource<Single<Boolean>> by TypedRegister(BooleanRegisterRead(DeviceCommandType.LIGHT, Boolean::class, 1, true))
