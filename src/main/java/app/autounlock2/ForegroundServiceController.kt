package app.autounlock2

import android.app.Service
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

class ForegroundServiceController(
    private val context: Context,
    private val serviceClass: Class<out Service>
) {
    /**
     * Set from start() until onServiceDestroyed(); while set, a stop is deferred rather than sent.
     */
    private var running = false
    private var stopRequested = false

    /**
     * Starts the foreground service.
     */
    fun start() = synchronized(this) {
        running = true
        // A new start cancels any stop deferred earlier.
        stopRequested = false
        ContextCompat.startForegroundService(context, Intent(context, serviceClass))
    }

    /**
     * Stops the service, or defers the stop while a start is still pending.
     */
    fun stop() = synchronized(this) {
        // While a start is pending, stopping now is replaced by a stopSelf call in
        // onServiceDestroyed.
        if (running) {
            stopRequested = true
        } else {
            context.stopService(Intent(context, serviceClass))
        }
    }

    /**
     * Clears the pending start and stops [service] if a stop was requested meanwhile.
     */
    fun onServiceDestroyed(service: Service) = synchronized(this) {
        // Clears the pending start so later stop() calls go straight to stopService.
        running = false
        if (stopRequested) {
            stopRequested = false
            service.stopSelf()
        }
    }
}
