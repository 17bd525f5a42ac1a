/*
 * Writes a password into consecutive device registers, two UTF-8 bytes per register, with chunk
 * index selecting the register. flatMapCompletable subscribes to every write without waiting for
 * the previous one, and it completes once all of them complete. An empty password yields no writes
 * and completes at once.
 */
package app.passkey

import app.di3.DataSource
import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

class PasswordWriter(private val password: String): DataSource<Completable> {

    companion object {
        /**
         * Seven registers in chunk order, so the encoded password must fit in 14 bytes.
         */
        private val PASSWORD_KEYS = arrayListOf(
            DeviceCommandType.PASSWORD_0_80,
            DeviceCommandType.PASSWORD_1_81,
            DeviceCommandType.PASSWORD_2_82,
            DeviceCommandType.PASSWORD_3_83,
            DeviceCommandType.PASSWORD_4_84,
            DeviceCommandType.PASSWORD_5_85,
            DeviceCommandType.PASSWORD_6_86,
        )
    }

    // Packs each pair of password bytes into one register value.
    override fun execute(): Completable =
        password.toByteArray(Charsets.UTF_8)
            .toList().chunked(2).map {
                // Appending a zero byte pads an odd final chunk, and destructuring reads only the
                // first two bytes. The odd byte forms the high half, and the even byte is masked
                // to stop sign extension, so "ab" (0x61, 0x62) gives 0x6261.
                val (even, odd) = (it + 0.toByte()).toByteArray()
                ((odd.toInt() shl 8) or (even.toInt() and 0xFF)).toShort()
            }.mapIndexed { index, value ->
                RawRegisterWrite(PASSWORD_KEYS[index], value, Short::class)
            }.toList().let { Observable.fromIterable(it) }.flatMapCompletable(CompletableMapper.instance)
}
