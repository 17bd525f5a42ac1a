package mappers

import dalmero.AlertDateHolder
import io.reactivex.rxjava3.functions.Function
import java.time.ZonedDateTime

/**
 * Rx function whose mapping is selected by [kind]; [captured] is the value the kind works with.
 * Kind 12 joins the trip data chunks read from the bike into one array, in order. Kind 27 ignores
 * the tick and re-emits the alert date, so the "time since" text is redrawn on each tick.
 */
class ElapsedTimeMapper<R : Any>(private val captured: Any?, private val kind: Int) : Function<Any, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): R = when (kind) {
        12 -> (t as List<ByteArray>).fold(ByteArray(0)) { joined, chunk -> joined + chunk }
        27 -> AlertDateHolder(captured as ZonedDateTime)
        else -> throw IllegalArgumentException("No mapping for kind $kind")
    } as R
}
