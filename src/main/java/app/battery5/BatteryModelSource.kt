/*
 * Runs one IntRegisterRead command and casts its single result to String, so a payload that is not
 * a string fails the Single.
 */
package app.battery5

import app.di3.DataSource
import device.address.SbmsCustomV2Address
import firmware.registers.IntRegisterRead
import io.reactivex.rxjava3.core.Single

class BatteryModelSource : DataSource<Single<String>> {
    override fun execute(): Single<String> {
        return IntRegisterRead(
            SbmsCustomV2Address(3u),
            13,
            String::class
        ).command.execute().map { it as String }
    }
}
