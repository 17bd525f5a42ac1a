/*
 * Deletes a file or a whole directory tree and reports success as a Boolean. It logs the two
 * expected failure kinds, missing file and security denial, instead of throwing them.
 */
package app.io

import app.drawing.AppUtils
import logs.InternalLogger
import logging.Target
import messages.LogMessage
import java.io.File
import java.io.FileNotFoundException

class SafeFileDeleter(val internalLogger: InternalLogger) {
    /**
     * Returns deleteRecursively's result, which can be false after a partial delete without any
     * exception. Only FileNotFoundException and SecurityException are caught, each logged with the
     * file to both targets. Any other exception propagates.
     */
    fun deleteFile(file: File): Boolean {
        val listOf = listOf(
            Target.MAINTAINER,
            Target.TELEMETRY
        )
        return try {
            file.deleteRecursively()
        } catch (e2: FileNotFoundException) {
            AppUtils.logMessages(
                this.internalLogger,
                5,
                listOf,
                LogMessage(5, file),
                e2,
                48
            )
            false
        } catch (e3: SecurityException) {
            AppUtils.logMessages(
                this.internalLogger,
                5,
                listOf,
                LogMessage(6, file),
                e3,
                48
            )
            false
        }
    }

    companion object
}
