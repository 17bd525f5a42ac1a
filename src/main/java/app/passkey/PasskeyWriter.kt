/*
 * Writes a packed key to the device as two register writes, and the low register is written only
 * after the high write emits.
 */
package app.passkey

import app.di3.DataSource
import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite
import io.reactivex.rxjava3.core.Completable

class PasskeyWriter(private val packedKeys: Int): DataSource<Completable> {
    /**
     * For 0x123456, the high write sends 0x12 and the low write sends 0x3456. Bits above 23 are
     * dropped, and low values above 0x7FFF become negative shorts.
     */
    override fun execute(): Completable {

        // Bits 16-23 go to the high register, bits 0-15 to the low register.
        val highShort =
            RawRegisterWrite(DeviceCommandType.PASSKEY_HIGH_64, ((packedKeys and 0xFF0000) shr 16).toShort(), Short::class).execute()
                .flatMapCompletable(ShortKeyMapper((packedKeys and 0xFFFF).toShort()))

        return highShort
    }
}
