package app.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber.Tree

/**
 * Mirrors log lines into the crash reporter's log and reports throwables as non-fatal
 * unless [interceptor] returns true for them.
 */
class CrashlyticsTree(
    val interceptor: (Throwable) -> Boolean
) : Tree() {
    /**
     * Fetched once when the tree is created; every line and report goes through this instance.
     */
    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Queue the line on the reporter's log, timestamped relative to the reporter's start time.
        crashlytics.log(tag + message)

        // Without a throwable only the message line is recorded.
        if (t == null) return

        // The throwable is also written as a log line, so it stays in the reporter's log even when
        // the interceptor suppresses the report.
        crashlytics.log("Exception (Non fatal) : $t message : ${t.message} Caused by : ${t.cause}")

        // A true result from the interceptor skips only the non-fatal report, not the log line
        // above.
        if (!interceptor(t)) {
            // Queue a non-fatal report of the throwable on the current thread.
            crashlytics.recordException(t)
        }
    }
}
