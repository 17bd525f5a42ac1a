package app.logging

import android.util.Log
import datastore.SUBSCRIPTION_SUFFIXES
import timber.log.Timber.Tree

/**
 * A tree that logs to Logcat with colored prefixes.
 */
class LogcatTree : Tree() {
    val maxChunkLength = 1000
    /**
     * Fixed stack depth read by buildPrefix; adding or removing a call between the logger and
     * buildPrefix shifts which frame is reported.
     */
    val stackFrameIndex = 11

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Short messages are printed in one call and keep the tag.
        if (message.length < maxChunkLength) {
            val fullMessage = if (tag.isNullOrEmpty()) message else "$tag: $message"
            Log.println(priority, buildPrefix(priority), fullMessage)
            return
        }

        // Log long messages line by line, splitting lines longer than maxChunkLength into chunks.
        var i = 0
        val length = message.length
        while (i < length) {
            var newline = message.indexOf('\n', i)
            // The last line has no trailing newline, so the message end serves as its break.
            newline = if (newline != -1) newline else length
            // do-while prints an empty line once; a 2500-char line prints chunks of 1000, 1000 and
            // 500.
            do {
                val end = minOf(newline, i + maxChunkLength)
                Log.println(priority, buildPrefix(priority), message.substring(i, end))
                i = end
            } while (i < newline)
            // Steps past the newline character itself.
            i++
        }
    }

    /**
     * @return The priority's heart followed by the caller's "(File.kt:line)" location,
     *         with the suffix appended if the result stays shorter than 33 chars.
     */
    fun buildPrefix(priority: Int): String {
        val prefix = when (priority) {
            Log.VERBOSE -> "\uD83D\uDC99"
            Log.DEBUG -> "\uD83D\uDDA4"
            Log.INFO -> "\uD83D\uDC9A"
            Log.WARN -> "\uD83D\uDC9B"
            Log.ERROR -> "\u2764\uFE0F"
            else -> "\uD83D\uDDA4"
        }

        val suffix = SUBSCRIPTION_SUFFIXES
        // Throws if the stack holds fewer than 12 frames.
        val element = Thread.currentThread().stackTrace[stackFrameIndex]
        val clazz = if (suffix.contains(".()")) "" else ".()"
        val lineNumber = "(${element.fileName}:${element.lineNumber})"

        val tag = "$lineNumber$clazz"
        // At 33 chars or more, only the file and line location is kept.
        return "$prefix ${if (tag.length < 33) tag else lineNumber}"
    }
}
