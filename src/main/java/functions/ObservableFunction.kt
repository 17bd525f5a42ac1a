package functions

import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.core2.AppHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Maps whether a notification channel should be checked to whether its notifications are off.
 * kind names the check (13: the channel that PermissionViewModel binds). When no check is wanted,
 * [unchecked] is emitted instead.
 */
class ObservableFunction(
    @Suppress("unused") private val owner: Any?,
    @Suppress("unused") private val kind: Int,
    private val channelId: String,
    private val unchecked: Boolean,
) : Function<Boolean, Observable<Boolean>> {
    override fun apply(shouldCheck: Boolean): Observable<Boolean> {
        if (!shouldCheck) return Observable.just(unchecked)
        // Read again on every emission, so a change made in the system settings is seen.
        return Observable.fromCallable { notificationsOff() }
    }

    /** Notifications are off when the app's are all blocked or the channel is muted. */
    private fun notificationsOff(): Boolean {
        val manager = NotificationManagerCompat.from(AppHolder.context)
        if (!manager.areNotificationsEnabled()) return true
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = manager.getNotificationChannel(channelId) ?: return false
            return channel.importance == NotificationManager.IMPORTANCE_NONE
        }
        return false
    }
}
