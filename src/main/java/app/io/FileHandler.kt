/*
 * Reads and writes whole files as byte arrays without throwing. IOException and SecurityException
 * are caught and logged as WARN to the maintainer and telemetry targets. read falls back to an
 * empty array and write to false, so callers see failure only in the return value.
 */
package app.io

import android.util.Log
import app.drawing.AppUtils
import files.FileUtils
import logging.InternalLogger
import logging.Target
import logmessages.FileLogMessage
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class FileHandler(private val internalLogger: InternalLogger) : FileReadWrite {
    companion object {
        /**
         * One shared result for every failed read, so an empty array cannot tell a failed read
         * from an empty file.
         */
        private val EMPTY_BYTES = ByteArray(0)
        
        @Throws(IOException::class)
        private fun writeBytes(file: File, append: Boolean, bytes: ByteArray) {
            // Truncates or appends according to append and holds an exclusive channel lock for the
            // write. The lock is released in finally, and use closes the stream even if write
            // throws.
            FileOutputStream(file, append).use { output ->
                val lock = output.channel.lock()
                try {
                    output.write(bytes)
                } finally {
                    lock.release()
                }
            }
        }
    }

    override fun read(file: File): ByteArray {
        var bytes = EMPTY_BYTES
        try {
            // A missing file and a directory get distinct message codes and return the empty array
            // without attempting a read.
            if (!file.exists()) {
                AppUtils.logMessages(
                    internalLogger,
                    Log.WARN,
                    listOf(Target.MAINTAINER, Target.TELEMETRY),
                    FileLogMessage(11, file),
                    null
                )
            } else if (file.isDirectory) {
                AppUtils.logMessages(
                    internalLogger,
                    Log.WARN,
                    listOf(Target.MAINTAINER, Target.TELEMETRY),
                    FileLogMessage(12, file),
                    null
                )
            } else {
                bytes = FileUtils.readBytes(file)
            }
        } catch (e: IOException) {
            AppUtils.logMessages(
                internalLogger,
                Log.WARN,
                listOf(Target.MAINTAINER, Target.TELEMETRY),
                FileLogMessage(13, file),
                e
            )
        } catch (ex: SecurityException) {
            AppUtils.logMessages(
                internalLogger,
                Log.WARN,
                listOf(Target.MAINTAINER, Target.TELEMETRY),
                FileLogMessage(14, file),
                ex
            )
        }
        return bytes
    }

    override fun write(file: File, data: ByteArray, append: Boolean): Boolean {
        var success = false
        try {
            writeBytes(file, append, data)
            // Set only after writeBytes returns, so any caught exception leaves the result false.
            success = true
        } catch (e: IOException) {
            AppUtils.logMessages(
                internalLogger,
                Log.WARN,
                listOf(Target.MAINTAINER, Target.TELEMETRY),
                FileLogMessage(15, file),
                e
            )
        } catch (ex: SecurityException) {
            AppUtils.logMessages(
                internalLogger,
                Log.WARN,
                listOf(Target.MAINTAINER, Target.TELEMETRY),
                FileLogMessage(16, file),
                ex
            )
        }
        return success
    }
}
