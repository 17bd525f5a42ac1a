/*
 * Packs many small RxJava callbacks into one class, and each shared instance carries an index. The
 * one-argument apply switches on that index to call a battery command, test a list of readings or
 * compare a state. The predicate and the five-argument combiner ignore the index, so every
 * instance behaves the same there. Each branch casts its input, so a value of the wrong type
 * throws ClassCastException.
 */
package app.battery5

import app.bike.facade.BatteryStatus
import app.lifecycle2.AppLifecycle
import app.uart.BatteryConnectionState
import bike.state.LockState
import bike.state.LockState.LOCKED as Locked
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function5
import io.reactivex.rxjava3.functions.Predicate

/**
 * Little mapper helpers
 */
class BatteryMappers(
    val index: Int
) : Function<Any, Any>, Predicate<Any>, Function5<Any, Any, Any, Any, Any, Any> {

    /**
     * Only the index differs between these instances. Indexes 8, 9 and 10 all reach the same else
     * branch of apply.
     */
    companion object {
        val PLUGGED_IN = BatteryMappers(0)
        val READ_BATTERY_INFO = BatteryMappers(1)
        val READ_FIRMWARE_VERSION = BatteryMappers(2)
        val READ_SERIAL_NUMBER = BatteryMappers(3)
        val READ_STATE_OF_CHARGE = BatteryMappers(4)
        val ANY_NON_ZERO = BatteryMappers(5)
        val IS_CONNECTED = BatteryMappers(6)
        val IS_DEFAULT_STATE = BatteryMappers(7)
        val IS_NOT_DISCONNECTED = BatteryMappers(8)
        val IS_NOT_DISCONNECTED_ALT = BatteryMappers(9)
        val IS_NOT_DISCONNECTED_LAST = BatteryMappers(10)
    }

    /**
     * Indexes 0 to 4 forward to the matching BatteryStatus call and return its result unchanged,
     * and callers cast that result to an Observable or a Single.
     */
    override fun apply(param: Any): Any {
        return when (index) {
            0 -> {
                val command = param as BatteryStatus
                command.isPluggedIn()
            }

            1 -> {
                val command = param as BatteryStatus
                command.readBatteryInfo()
            }

            2 -> {
                val command = param as BatteryStatus
                command.readFirmwareVersion()
            }

            3 -> {
                val command = param as BatteryStatus
                command.readSerialNumber()
            }

            4 -> {
                val command = param as BatteryStatus
                command.readStateOfCharge()
            }

            // Example: the readings [0, 0, 0] give false, and [0, 12, 0] give true.
            5 -> {
                val list = param as List<Int>
                // An empty list also yields true;
                // any non-zero reading counts.
                list.isEmpty() || list.any { it != 0 }
            }

            6 -> {
                val state = param as AppLifecycle
                state.isForeground
            }

            // Only LOCKED gives true, and every other lock state maps to false.
            7 -> {
                val lock = param as LockState
                lock == Locked
            }

            else -> {
                // Every index above 7 lands here. It is true for each state except
                // BATTERY_DISCONNECTED, so CONNECTING also gives true.
                val state = param as BatteryConnectionState
                state != BatteryConnectionState.BATTERY_DISCONNECTED
            }
        }
    }

    // Combines the five register reads into a battery info
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any): Any {
        // The argument order sets the field order: a String serial first, then the hardware,
        // software and bootloader versions and the capacity as Ints.
        return BatteryInfo(t1 as String, t2 as Int, t3 as Int, t4 as Int, t5 as Int)
    }

    /**
     * This ignores the index, so used as a filter it drops only CONNECTING.
     */
    override fun test(t: Any): Boolean {
        val state = t as BatteryConnectionState
        return state != BatteryConnectionState.CONNECTING
    }

}
