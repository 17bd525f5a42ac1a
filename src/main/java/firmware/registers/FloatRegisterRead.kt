package firmware.registers

import app.di3.DataSource
import si.ConfigHolder as FloatRegisterMapper
import device.address.RegisterAddress
import io.reactivex.rxjava3.core.Single

class FloatRegisterRead(
    registerAddress: RegisterAddress,
    val value: Float,
    val maxBoxed: Float?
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

    /** Tests a value read from the register against this read's bounds. */
    fun validateRange(read: Any): RangeResult = FloatRegisterMapper(this, 12).apply(read) as RangeResult
}
