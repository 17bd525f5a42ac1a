package app.logging

import Ah.e_2
import Eh.l_2
import Eh.p_2
import Eh.q_2
import on.b_2

/**
 * Mirrors log lines into the crash reporter's log and reports throwables as non-fatal
 * unless [interceptor] returns true for them.
 */
class CrashlyticsTree(
    val interceptor: (Throwable) -> Boolean
) : b_2() {
    /**
     * Fetched once when the tree is created; every line and report goes through this instance.
     */
    val crashlytics: e_2 = e_2.a()

    override fun g(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Queue the line on the reporter's log, timestamped relative to the reporter's start time.
        val text = tag + message
        val core = crashlytics.a
        val elapsed = System.currentTimeMillis() - core.d
        val controller = core.g
        controller.e.a(p_2(controller, elapsed, text))

        // Without a throwable only the message line is recorded.
        if (t == null) return

        // The throwable is also written as a log line, so it stays in the reporter's log even when
        // the interceptor suppresses the report.
        val exceptionText = "Exception (Non fatal) : $t message : ${t.message} Caused by : ${t.cause}"
        val exceptionCore = crashlytics.a
        val exceptionElapsed = System.currentTimeMillis() - exceptionCore.d
        val exceptionController = exceptionCore.g
        exceptionController.e.a(p_2(exceptionController, exceptionElapsed, exceptionText))

        // A true result from the interceptor skips only the non-fatal report, not the log line
        // above.
        if (!interceptor(t)) {
            // Queue a non-fatal report of the throwable on the current thread.
            val reportController = exceptionCore.g
            val thread = Thread.currentThread()
            val timestamp = System.currentTimeMillis()
            reportController.e.a(l_2(q_2(reportController, timestamp, t, thread), 0))
        }
    }
}
