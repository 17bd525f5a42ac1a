/*
 * Combines a lock state with a Boolean flag. The state passes through unchanged when the flag is
 * true; otherwise it becomes an error state carrying BluetoothNotGrantedException.
 */
package app.cybenia

import bike.cowboy.bikeconnect.exceptions.BluetoothNotGrantedException
import bike.state.LockState
import io.reactivex.rxjava3.functions.BiFunction

object ConnectionStatusCombiner : BiFunction<LockState, Boolean, LockState> {
    override fun apply(connectionStatus: LockState, u: Boolean): LockState {
        return if (u) {
            connectionStatus
        } else {
            LockState.LockStateError(BluetoothNotGrantedException())
        }
    }
}
