/*
 * Builds ProcessDetails records, either from explicit values or from the running processes that
 * share the app's uid, and marks which of those is the app's main process.
 */
package app.crashlytics

import android.app.ActivityManager
import android.content.Context
import report.ProcessDetails
import report.ProcessDetailsBuilder

public object ProcessInfoReader {

    /**
     * The result is never marked as the default process; importance is 0 unless given.
     */
    fun buildProcessDetails(processName: String, pid: Int, importance: Int = 0): ProcessDetails {
        val builder = ProcessDetailsBuilder()
        builder.processName = processName
        builder.pid = pid
        builder.importance = importance
        builder.defaultProcess = false
        return builder.build()
    }

    @JvmStatic
    fun getAppProcessDetails(context: Context): ArrayList<ProcessDetails> {
        val uid = context.applicationInfo.uid
        val processName = context.applicationInfo.processName
        val manager = context.getSystemService("activity") as? ActivityManager
        // A missing ActivityManager or a null process list gives an empty result.
        val runningProcesses = (manager?.runningAppProcesses ?: emptyList()).filterNotNull()
        // Only the processes that run under this app's uid
        val appProcesses = runningProcesses.filter { it.uid == uid }
        val processDetails = ArrayList<ProcessDetails>(appProcesses.size)
        for (info in appProcesses) {
            val builder = ProcessDetailsBuilder()
            // A matching process without a name throws NullPointerException, so no list is
            // returned.
            builder.processName = info.processName ?: throw NullPointerException("Null processName")
            builder.pid = info.pid
            builder.importance = info.importance
            // A process is marked default only when its name equals the application's processName,
            // so the app's other processes get false.
            builder.defaultProcess = info.processName == processName
            processDetails.add(builder.build())
        }
        return processDetails
    }
}
