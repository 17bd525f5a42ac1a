/*
 * Combines reads of a high and a low register, both typed as Short and sharing count and flags.
 */
package firmware.registers

import app.combiners.PairedRegisterCombiner
import app.di3.DataSource
import device.address.RegisterAddress
import io.reactivex.rxjava3.core.Single

open class PairedRegisterRead(
    highRegister: RegisterAddress,
    lowRegister: RegisterAddress,
    count: Int,
    flagA: Boolean,
    flagB: Boolean = true
) : DataSource<Single<Any>> {
    val highRead: BooleanRegisterRead = BooleanRegisterRead(highRegister, Short::class, count, flagA, flagB)
    val lowRead: BooleanRegisterRead = BooleanRegisterRead(lowRegister, Short::class, count, flagA, flagB)

    /**
     * Only the high register's command runs here. PairedRegisterCombiner gets this instance and
     * the high result through flatMap, so the low read runs only if the combiner starts lowRead.
     */
    override fun execute(): Single<Any> {
        val single: Single<Any> =
            highRead.command.execute()
                .flatMap(PairedRegisterCombiner(this, 12))
        return single
    }
}
