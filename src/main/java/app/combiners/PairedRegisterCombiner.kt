package app.combiners

import firmware.registers.PairedRegisterRead
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Takes the high half of a paired read, reads the low half, and joins the two 16-bit words into
 * one 32-bit value.
 */
class PairedRegisterCombiner(
    private val read: PairedRegisterRead,
    private val kind: Int
) : Function<Any, SingleSource<Any>> {

    override fun apply(high: Any): SingleSource<Any> =
        read.lowRead.command.execute().map { low ->
            ((high as Short).toInt() and 0xFFFF shl 16) or ((low as Short).toInt() and 0xFFFF)
        }
}
