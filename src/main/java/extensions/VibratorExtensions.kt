package extensions

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/** Vibrates once for [durationMs]; [amplitude] (1 to 255) applies from Android 8 on. */
fun vibrateCompat(vibrator: Vibrator, durationMs: Long, amplitude: Int) {
    if (Build.VERSION.SDK_INT >= 26) {
        vibrator.vibrate(VibrationEffect.createOneShot(durationMs, amplitude))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(durationMs)
    }
}
