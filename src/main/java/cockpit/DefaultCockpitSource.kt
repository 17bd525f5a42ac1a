/*
 * Issues one register read at cockpit address 10 and casts the emitted value to String. A value of
 * any other type fails the Single with a cast error.
 */
package cockpit

import device.address.CockpitCustomAddress
import app.di3.DataSource
import io.reactivex.rxjava3.core.Single
import firmware.registers.IntRegisterRead

/**
 * Reads the cockpit version register as a string.
 */
class DefaultCockpitSource : DataSource<Single<String>> {

    override fun execute(): Single<String> = IntRegisterRead(
        CockpitCustomAddress(10u),
        16,
        String::class,
        3,
    ).command.execute().map { it as String }
}
