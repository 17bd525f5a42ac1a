package app.uart

/**
 * The bike's lock state as its lock characteristic reports it; code is the reported value.
 * CONNECTING is the app's own state while no value has been read yet.
 */
enum class BatteryConnectionState(val code: Int) {
    LOCKED(0),
    UNLOCKED(1),
    AUTO_UNLOCK(2),
    POST_RIDING(3),
    BATTERY_DISCONNECTED(4),
    UPDATE(5),
    CONNECTING(-1);

    companion object {
        fun fromCode(code: Int): BatteryConnectionState = StatusCodes.key(code)
    }
}
