/*
 * Vibrates the device through the system vibrator service when run, looking the service up on each
 * run; every kind makes the same vibrateCompat(50, 255) call.
 */
package bike.state

import android.content.Context
import android.os.Vibrator
import app.core2.AppHolder
import datastore.vibrateCompat

internal class VibrateAction(private val owner: LockController, private val kind: Int) : io.reactivex.rxjava3.functions.Action {
    override fun run() {
        when (kind) {
            0 -> (AppHolder.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrateCompat(50, 255)
            else -> (AppHolder.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrateCompat(50, 255)
        }
    }
}
