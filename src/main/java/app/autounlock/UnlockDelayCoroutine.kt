package app.autounlock

import clock.getCurrentTimeMillis
import kotlinx.coroutines.delay
import util.getUnlockDelayDuration

/**
 * Waits two seconds, then returns true only if the measured unlock delay is under 250.
 */
suspend fun unlockDelayCoroutine(): Boolean {
    delay(2000L)
    return getUnlockDelayDuration(getCurrentTimeMillis()) < 250L
}
