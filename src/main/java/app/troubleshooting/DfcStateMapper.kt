/*
 * One class serves as each map or filter step of the troubleshooting streams and picks its
 * behaviour by mode. Mode 0 tests for result 5, mode 2 swaps a Boolean for Unit, and other modes
 * wrap a DfcNotification in DfcRenderer. test casts its input to Boolean whatever the mode.
 */
package app.troubleshooting

import bike.cowboy.dfc.DfcNotification
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

// Stream steps of the troubleshooting streams, selected by mode
class DfcStateMapper(private val mode: Int) : Function<Any, Any>, Predicate<Any> {
    override fun apply(t: Any): Any {
        return when (mode) {
            // Null or any other number gives false; 5 gives true.
            0 -> {
                val result = t as Int?
                result != null && result == 5
            }
            // Non-Boolean input fails the cast with ClassCastException.
            2 -> {
                t as Boolean
                Unit
            }
            else -> DfcRenderer((t as DfcNotification?)!!)
        }
    }

    override fun test(t: Any): Boolean {
        return t as Boolean
    }

    /**
     * TRUE_FILTER only makes sense as a Predicate; used through apply, mode 1 falls into the
     * DfcRenderer branch.
     */
    companion object {
        val FIVE_FILTER = DfcStateMapper(0)
        val TRUE_FILTER = DfcStateMapper(1)
        val UNIT_MAPPER = DfcStateMapper(2)
        val DFC_MAPPER = DfcStateMapper(3)
    }
}
