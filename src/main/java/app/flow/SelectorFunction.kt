/*
 * One function class serves two unrelated jobs, chosen by switchIndex. channelSetup (0) configures
 * a NotificationChannel in place and returns Unit, while batteryLevel maps a Battery to its
 * mainLevel for use as a distinct-key selector.
 */
package app.flow

import android.app.NotificationChannel
import android.os.Build
import app.compat.ChannelApi29
import bike.cowboy.corebusiness.battery.Battery

class SelectorFunction(private val switchIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (switchIndex) {
            0 -> {
                val notificationChannel = p1 as NotificationChannel
                notificationChannel.setSound(null, null)
                notificationChannel.setShowBadge(false)
                notificationChannel.setBypassDnd(false)
                notificationChannel.setLockscreenVisibility(1)
                notificationChannel.setImportance(3)
                // The extra ChannelApi29 setup runs only on API 29 and above.
                if (Build.VERSION.SDK_INT >= 29) {
                    ChannelApi29.configure(notificationChannel)
                }
                return Unit
            }

            else -> {
                // Every index other than 0 lands here, so the argument must be a Battery or the
                // cast throws.
                val battery = p1 as Battery
                return battery.mainLevel
            }
        }
    }

    companion object {
        val batteryLevel: SelectorFunction = SelectorFunction(1)
        val channelSetup: SelectorFunction = SelectorFunction(0)
    }
}
