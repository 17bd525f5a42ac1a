/*
 * Maps a code to its BatteryConnectionState, returning LOCKED for any unknown code.
 */
package app.uart

object StatusCodes {
    fun key(code: Int): BatteryConnectionState = BatteryConnectionState.values().firstOrNull { it.code == code } ?: BatteryConnectionState.LOCKED
}
