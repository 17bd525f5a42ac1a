/*
 * Starts upload work on lifecycle request, but only while the application context is still
 * reachable and a work manager instance already exists. flushPendingData passes the context
 * straight to UploadTrigger. scheduleBackgroundUpload creates a BackgroundUploadWork, runs it on
 * the work manager's task executor, and logs any IllegalStateException to maintainer and telemetry
 * targets instead of throwing.
 */
package app.lifecycle

import android.content.Context
import app.collections.ListBuilders
import app.drawing.AppUtils
import app.logging.InternalLogger
import logging.Target
import app.upload.UploadMessages
import app.upload.UploadTrigger
import app.work.WorkManagerProvider
import app.work.tasks.BackgroundUploadWork
import java.lang.ref.WeakReference

/**
 * Drives the background upload work from the process lifecycle.
 *
 * Does nothing while no [WorkManagerProvider] instance exists yet.
 */
class BackgroundUploadHandler(
    appContext: Context,
    private val internalLogger: InternalLogger,
) : ForegroundListener {

    /**
     * The context is held weakly, so the handler never keeps it alive. Once it is collected, both
     * methods do nothing.
     */
    private val appContextRef = WeakReference(appContext)

    override fun flushPendingData() {
        appContextRef.get()
            ?.takeIf {
                // The instance check runs under the provider's lock, and an override instance
                // takes precedence over the default one.
                synchronized(WorkManagerProvider.lock) {
                    WorkManagerProvider.overrideInstance ?: WorkManagerProvider.defaultInstance
                } != null
            }
            ?.let { UploadTrigger.trigger(it, internalLogger) }
    }

    override fun scheduleBackgroundUpload() {
        appContextRef.get()
            ?.takeIf {
                synchronized(WorkManagerProvider.lock) {
                    WorkManagerProvider.overrideInstance ?: WorkManagerProvider.defaultInstance
                } != null
            }
            ?.let {
                try {
                    val workManager = WorkManagerProvider.getInstance(it)
                    val work = BackgroundUploadWork(workManager, "DatadogBackgroundUpload", 1)
                    workManager.taskExecutor.execute(work)
                } catch (e: IllegalStateException) {
                    AppUtils.logMessages(
                        internalLogger,
                        5,
                        ListBuilders.of(Target.MAINTAINER, Target.TELEMETRY),
                        UploadMessages.workManagerError,
                        e,
                    )
                }
            }
    }

    /**
     * Foreground and background transitions are deliberately ignored by this listener.
     */
    override fun onBackground() {}
    override fun onForeground() {}
}
