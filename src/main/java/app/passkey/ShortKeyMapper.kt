/*
 * Ignores the upstream value and writes its stored short to the low passkey register. This lets
 * PasskeyWriter chain the low write after the high one.
 */
package app.passkey

import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

class ShortKeyMapper(private val value: Short): Function<Any, Completable> {
    override fun apply(previous: Any): Completable {
        return RawRegisterWrite(DeviceCommandType.PASSKEY_LOW_65, value, Short::class).execute().ignoreElement()
    }
}
