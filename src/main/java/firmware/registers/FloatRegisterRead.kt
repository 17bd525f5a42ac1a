package firmware.registers

import app.di3.DataSource
import app.mappers.FloatRegisterMapper
import device.address.RegisterAddress
import io.reactivex.rxjava3.core.Single

class FloatRegisterRead(
    registerAddress: RegisterAddress,
    val floatValue: Float,
    val boxedValue: Float?
) : DataSource<Any> {
    /**
     * Built once at construction with flagD set. Each execute() maps this same Single anew through
     * FloatRegisterMapper.
     */
    val single: Single<Any> =
        BooleanRegisterRead(registerAddress, Float::class, 0, false, true, false, true).command.execute()

    override fun execute(): Any {
        val mapped: Single<Any> =
            single.map(FloatRegisterMapper(this, 12))
        return mapped
    }
}
