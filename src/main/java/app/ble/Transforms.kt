/*
 * Supplies shared steps for BikeBleManager's Rx chains, chosen by kind through the companion
 * constants. As a Function, kind 0 casts to ConnectionState, kinds 3, 5, 6 and 7 turn any trigger
 * into Unit so the sources can be merged, and other kinds unwrap a Data's bytes, throwing if they
 * are null. As a Predicate, kind 4 tests for FOREGROUND and every other kind tests for CONNECTED.
 */
package app.ble

import app.ble.Data as ScanRecordData
import app.lifecycle2.AppLifecycle
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

class Transforms(val kind: Int) : Function<Any, Any>, Predicate<Any> {

    override fun apply(value: Any): Any {
        return when (kind) {
            0 -> value as ConnectionState
            3 -> Unit
            5 -> Unit
            6 -> {
                value as Optional<*>
                Unit
            }
            7 -> {
                (value as Number).toLong()
                Unit
            }
            else -> (value as ScanRecordData).data.data!!
        }
    }

    override fun test(value: Any): Boolean {
        return when (kind) {
            1 -> value as ConnectionState == ConnectionState.CONNECTED
            2 -> value as ConnectionState == ConnectionState.CONNECTED
            4 -> (value as AppLifecycle) == AppLifecycle.FOREGROUND
            else -> value as ConnectionState == ConnectionState.CONNECTED
        }
    }

    /**
     * Each constant fixes one kind. A constant used through its other interface falls to that
     * interface's else branch, so IS_FOREGROUND.apply(lifecycle) would try to cast to Data and
     * throw.
     */
    companion object {
        val IDENTITY: Transforms = Transforms(0)
        val IS_CONNECTED: Transforms = Transforms(1)
        val CONNECTED_STATE_MAP: Transforms = Transforms(2)
        val DISCARD_TO_COMPLETABLE: Transforms = Transforms(3)
        val IS_FOREGROUND: Transforms = Transforms(4)
        val FOREGROUND_TO_COMPLETABLE: Transforms = Transforms(5)
        val REFRESH_TO_COMPLETABLE: Transforms = Transforms(6)
        val TIMER_TO_COMPLETABLE: Transforms = Transforms(7)
        val EXTRACT_BYTES: Transforms = Transforms(8)
        val UNUSED: Transforms = Transforms(9)
    }
}
