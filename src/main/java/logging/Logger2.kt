/*
 * Forwards log lines to Timber, each public method at its own fixed priority with an optional tag
 * and throwable, all through write.
 */
package logging

import android.util.Log
import timber.log.Timber

/**
 * The app's log. Every line goes to the planted Timber trees (Logcat, crash reporter) under its
 * tag; a line without a tag goes untagged.
 */
object Logger2 {

    @JvmStatic
    @JvmOverloads
    fun log(message: String, tag: String? = null, throwable: Throwable? = null) =
        write(Log.DEBUG, message, tag, throwable)

    @JvmStatic
    @JvmOverloads
    fun verbose(message: String, tag: String? = null, throwable: Throwable? = null) =
        write(Log.VERBOSE, message, tag, throwable)

    @JvmStatic
    @JvmOverloads
    fun debug(message: String, tag: String? = null, throwable: Throwable? = null) =
        write(Log.DEBUG, message, tag, throwable)

    @JvmStatic
    @JvmOverloads
    fun info(message: String, tag: String? = null, throwable: Throwable? = null) =
        write(Log.INFO, message, tag, throwable)

    @JvmStatic
    @JvmOverloads
    fun warn(message: String, tag: String? = null, throwable: Throwable? = null) =
        write(Log.WARN, message, tag, throwable)

    @JvmStatic
    @JvmOverloads
    fun error(message: String, tag: String? = null, throwable: Throwable? = null) =
        write(Log.ERROR, message, tag, throwable)

    private fun write(priority: Int, message: String, tag: String?, throwable: Throwable?) {
        // Timber.tag applies its tag only to the next log call, which here is the next line;
        // asTree reaches every planted tree untagged.
        val tree = if (tag != null) Timber.tag(tag) else Timber.asTree()
        tree.log(priority, throwable, message)
    }
}
