package app.firmware

import device.address.RegisterAddress
import firmware.registers.RawRegisterWrite
import app.di3.DataSource
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit

class ClearRegisterAction(private val registerAddress: RegisterAddress): DataSource<Completable> {
    /**
     * Writes 0x5555 to the register, delays the reply by 300 ms and retries on RETRY's errors.
     * ignoreElement drops the reply, so only completion or error is reported.
     */
    override fun execute(): Completable =
        RawRegisterWrite(
            registerAddress,
            0x5555.toShort(),
            Unit::class
        )
            .execute()
            .delay(300, TimeUnit.MILLISECONDS)
            .retry(BootloaderRxFunctions.RETRY)
            .ignoreElement()
}
