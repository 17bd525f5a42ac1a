/*
 * Gates BikeBleManager's reconnect chain. Kind 0 passes a throttled trigger only when not paused,
 * disconnected and a device is stored. Other kinds pass 3-second timer ticks only while
 * disconnected and the app is in the foreground.
 */
package app.ble

import app.lifecycle2.AppStateHolder
import io.reactivex.rxjava3.functions.Predicate

class StateFilter(
    val owner: BikeBleManager,
    val kind: Int,
) : Predicate<Any> {

    override fun test(value: Any): Boolean {
        return when (kind) {
            0 -> {
                value as Unit;
                !owner.paused && !owner.connection.isConnected && owner.connection.deviceInfo != null
            }

            else -> {
                value as Number
                value.toLong()
                // Other kinds ignore the tick value. The `!!` throws if stateProcessor holds no
                // value.
                !owner.connection.isConnected && AppStateHolder.stateProcessor.value!!.isForeground
            }
        }
    }
}
