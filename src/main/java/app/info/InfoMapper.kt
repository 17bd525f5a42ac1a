package app.info

/**
 * Turns the battery connection into the controller power-cut flag: a disconnected battery means
 * the motor controller has lost power.
 */
class InfoMapper : (Boolean) -> Boolean {
    override fun invoke(batteryConnected: Boolean): Boolean = !batteryConnected
}
