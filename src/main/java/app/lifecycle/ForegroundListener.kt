package app.lifecycle

/**
 * Receives the process-wide activity lifecycle transitions reported by
 * [ProcessForegroundTracker].
 */
interface ForegroundListener {
    /**
     * Called when the last started activity stops while in background.
     */
    fun flushPendingData()
    fun scheduleBackgroundUpload()
    fun onBackground()
    fun onForeground()
}
