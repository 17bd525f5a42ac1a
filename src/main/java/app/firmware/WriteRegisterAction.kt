/*
 * Writes a fixed value to one register and completes only if the write's Short reply equals 1.
 * Otherwise, CHECK_ENTERED errors with an EnterBootloaderException carrying that value.
 */
package app.firmware

import firmware.registers.RawRegisterWrite
import app.di3.DataSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import device.address.RegisterAddress

class WriteRegisterAction (registerAddress: RegisterAddress) : DataSource<Completable> {
    private val writer = RawRegisterWrite(registerAddress, 0xAAAA.toShort(), Short::class)

    @Suppress("UNCHECKED_CAST")
    override fun execute(): Completable =
        writer.execute().flatMapCompletable(BootloaderRxFunctions.CHECK_ENTERED as Function<Any, Completable>)
}
