package app.autounlock

import android.os.Environment
import android.os.StatFs
import kotlinx.coroutines.delay

/**
 * Waits two seconds, then returns true only if the phone's internal storage has under 250 MB free.
 */
suspend fun unlockDelayCoroutine(): Boolean {
    delay(2000L)
    return StatFs(Environment.getDataDirectory().path).availableBytes / (1024L * 1024L) < 250L
}
