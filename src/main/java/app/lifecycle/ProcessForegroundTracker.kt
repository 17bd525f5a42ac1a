package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Bridges [Application.ActivityLifecycleCallbacks] to a [ForegroundListener].
 *
 * Resumed and started activities are counted separately: the first resume and
 * the last pause report foreground and background, the first start after the
 * app was fully stopped reports [ForegroundListener.scheduleBackgroundUpload],
 * and the last stop while in background reports
 * [ForegroundListener.flushPendingData].
 */
class ProcessForegroundTracker(private val listener: ForegroundListener) : Application.ActivityLifecycleCallbacks {

    private val resumedCount = AtomicInteger(0)
    private val startedCount = AtomicInteger(0)
    /**
     * Both flags start true, so the first resume reports foreground and the first start schedules
     * an upload.
     */
    private val inBackground = AtomicBoolean(true)
    private val awaitingStart = AtomicBoolean(true)

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        // The flag keeps foreground from being reported twice without a background report in
        // between.
        if (resumedCount.incrementAndGet() == 1 && inBackground.getAndSet(false)) {
            listener.onForeground()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumedCount.decrementAndGet() == 0 && !inBackground.getAndSet(true)) {
            listener.onBackground()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedCount.incrementAndGet() == 1 && awaitingStart.getAndSet(false)) {
            listener.scheduleBackgroundUpload()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Flushes only if the last pause already reported background.
        if (startedCount.decrementAndGet() == 0 && inBackground.get()) {
            listener.flushPendingData()
            // Re-arming here lets the next first start schedule an upload again.
            awaitingStart.set(true)
        }
    }
}
