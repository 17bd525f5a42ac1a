package app.tasks2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/**
 * Registers a receiver for system broadcasts. It is exported, since on Android 14 and later a
 * runtime receiver must say so and the sender here is the system.
 */
fun registerReceiverCompat(context: Context, receiver: BroadcastReceiver, filter: IntentFilter): Intent? =
    ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED)

/** Unregisters a receiver; one that is no longer registered is ignored. */
fun unregisterReceiverSafely(context: Context, receiver: BroadcastReceiver) {
    try {
        context.unregisterReceiver(receiver)
    } catch (e: IllegalArgumentException) {
        // Already unregistered.
    }
}
