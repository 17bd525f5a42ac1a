/*
 * Bundles five unrelated background jobs behind one Runnable: a consent migration that wipes,
 * moves or keeps stored files and then switches the manager to the new orchestrator, an audio
 * track teardown with shared cleanup, an overlay presenter call, a view hierarchy capture handed
 * to a waiting thread, and an update by name of a stored work entry. The five positional values
 * are untyped and cast inside run, so each kind depends on callers filling the slots in exactly
 * the order that kind reads them.
 */
package app.consent

import app.io.Orchestrator
import app.permission.PermissionState
import app.drawing.AppUtils
import android.app.Activity
import android.media.AudioTrack
import android.os.Handler
import android.view.View
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.overlay.OverlayPresenter
import io.sentry.ILogger
import io.sentry.android.core.ViewHierarchyEventProcessor
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one of several deferred jobs, chosen by [kind], on the values it was created with.
 */
internal class DeferredConsentTask(
    private val subject: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int
) : Runnable {

    /**
     * Note the reordering: newConsent goes into the second slot and previousOrchestrator into the
     * third, matching the casts in kind 0.
     */
    constructor(
        manager: ConsentManager,
        previousConsent: PermissionState?,
        previousOrchestrator: Orchestrator,
        newConsent: PermissionState,
        newOrchestrator: Orchestrator
    ) : this(manager, previousConsent, newConsent, previousOrchestrator, newOrchestrator, 0)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Kinds 0 to 3 are matched explicitly; every other value, negative ones included, runs the
        // work-update branch.
        when (kind) {
            0 -> {
                val manager = subject as ConsentManager
                val previousOrchestrator = third as Orchestrator
                val newConsent = second as PermissionState
                val newOrchestrator = fourth as Orchestrator
                val handler = manager.consentHandler as ConsentFileHandler
                val previousConsent = first as PermissionState?
                val internalLogger = handler.internalLogger
                val fileMover = handler.fileMover
                // The migration is chosen from the pair (previous, new); for example PENDING to
                // GRANTED moves files from the previous root directory to the new one, while
                // GRANTED to NOT_GRANTED does nothing.
                val operation: Runnable = when (previousConsent to newConsent) {
                    // With no previous consent, or when PENDING becomes NOT_GRANTED, the previous
                    // orchestrator's root directory is wiped.
                    null to PermissionState.PENDING,
                    null to PermissionState.GRANTED,
                    null to PermissionState.NOT_GRANTED,
                    PermissionState.PENDING to PermissionState.NOT_GRANTED ->
                        WipeDataOperation(previousOrchestrator.getRootDir(), fileMover, internalLogger)

                    // Leaving a settled state for PENDING wipes the new orchestrator's root
                    // directory instead.
                    PermissionState.GRANTED to PermissionState.PENDING,
                    PermissionState.NOT_GRANTED to PermissionState.PENDING ->
                        WipeDataOperation(newOrchestrator.getRootDir(), fileMover, internalLogger)

                    PermissionState.PENDING to PermissionState.GRANTED ->
                        MoveDataOperation(
                            previousOrchestrator.getRootDir(),
                            newOrchestrator.getRootDir(),
                            fileMover,
                            internalLogger
                        )

                    // These pairs keep existing files untouched.
                    PermissionState.PENDING to PermissionState.PENDING,
                    PermissionState.GRANTED to PermissionState.GRANTED,
                    PermissionState.GRANTED to PermissionState.NOT_GRANTED,
                    PermissionState.NOT_GRANTED to PermissionState.NOT_GRANTED,
                    PermissionState.NOT_GRANTED to PermissionState.GRANTED -> NoOpDataOperation()

                    else -> {
                        // Any pair not listed above is logged and treated as a no-op rather than
                        // failing.
                        AppUtils.log(
                            internalLogger,
                            4,
                            listOf(pd.b_2.MAINTAINER, pd.b_2.TELEMETRY),
                            { "Unexpected consent migration from $previousConsent to $newConsent" },
                            null,
                            56
                        )
                        NoOpDataOperation()
                    }
                }
                // The operation runs synchronously on this thread, and the orchestrator is
                // switched only afterwards, so an exception from the operation leaves
                // currentOrchestrator unchanged.
                operation.run()
                manager.currentOrchestrator = newOrchestrator
            }

            1 -> {
                val track = subject as AudioTrack
                val config = first as si.c_2?
                val staleHandler = second as Handler
                val mark = third as K2.p_2
                val recycler = fourth as E2.d_2
                // The cleanup in finally runs even when flush or release throws.
                try {
                    track.flush()
                    track.release()
                } finally {
                    // The runnable is posted only while the handler's looper thread is still
                    // alive, so nothing is queued on a thread that has ended.
                    if (config != null && staleHandler.looper.thread.isAlive) {
                        staleHandler.post(C0.F_2(6, config, mark))
                    }
                    recycler.b()
                    // The shared count is decremented under the lock; the call that brings it to
                    // zero calls shutdown on the shared object and clears the reference.
                    synchronized(K2.L_2.l0) {
                        if (--K2.L_2.n0 == 0) {
                            K2.L_2.m0.shutdown()
                            K2.L_2.m0 = null
                        }
                    }
                }
            }

            2 -> {
                val name = first as String
                val list = second as List<Nothing>
                // Forwards the stored values unchanged to the presenter's static call, in slot
                // order.
                OverlayPresenter.a(
                    subject as OverlayPresenter,
                    name,
                    list,
                    third as Intercom.Visibility,
                    fourth as Activity
                )
            }

            3 -> {
                val result = subject as AtomicReference<Any?>
                val view = first as View
                val extractors = second as List<Nothing>
                val latch = third as CountDownLatch
                try {
                    // The hierarchy holds one window list whose single root node is built from the
                    // given view, then filled in with the extractors.
                    val windows = ArrayList<io.sentry.protocol.E_2>(1)
                    val hierarchy = io.sentry.protocol.D_2("android_view_system", windows)
                    val node = ViewHierarchyEventProcessor.b(view)
                    windows.add(node)
                    ViewHierarchyEventProcessor.a(view, node, extractors)
                    result.set(hierarchy)
                    // The latch is counted down only on success; on a failure the error is logged
                    // and the result stays unset.
                    latch.countDown()
                } catch (e: Throwable) {
                    (fourth as ILogger).b(io.sentry.s1_2.ERROR, "Failed to process view hierarchy.", e)
                }
            }

            else -> {
                val workManager = subject as n4.M_2
                val name = first as String
                val operation = second as n4.q_2
                val enqueueNew = third as () -> Any?
                val workRequest = fourth as m4.D_2
                val workDatabase = workManager.c
                val workSpecDao = workDatabase.i() as v4.r_2
                val idAndStates = workSpecDao.m(name)
                // More than one match for the name is reported as a failure instead of updating a
                // chain.
                if (idAndStates.size > 1) {
                    operation.a(m4.y_2(UnsupportedOperationException("Can't apply UPDATE policy to the chains of work.")))
                } else {
                    val current = idAndStates.firstOrNull() as v4.o_2.b_2?
                    if (current == null) {
                        // No existing entry means a fresh request is enqueued; the value it
                        // returns is discarded.
                        enqueueNew()
                    } else {
                        val id = current.a
                        val workSpec = workSpecDao.l(id)
                        // An id with no stored spec is reported as a failure that names both the
                        // id and the name.
                        if (workSpec == null) {
                            operation.a(
                                m4.y_2(IllegalStateException("WorkSpec with $id, that matches a name \"$name\", wasn't found"))
                            )
                        } else if (!workSpec.d()) {
                            operation.a(m4.y_2(UnsupportedOperationException("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.")))
                        } else if (current.b == work.internal.K_2.CANCELLED) {
                            workSpecDao.c(id)
                            enqueueNew()
                        } else {
                            // The updated spec takes the request's data but keeps the existing id,
                            // so the stored entry is replaced rather than duplicated.
                            val updatedSpec = v4.o_2.b(
                                workRequest.b, current.a, null, null, null, 0, 0L, 0, 0, 0L, 0, 8388606
                            )
                            // Both success and any thrown error are reported through the
                            // operation, so callers always receive one outcome from this path.
                            try {
                                n4.S_2.a(
                                    workManager.f,
                                    workDatabase,
                                    workManager.b,
                                    workManager.e,
                                    updatedSpec,
                                    workRequest.c
                                )
                                operation.a(work.internal.B_2.a)
                            } catch (e: Throwable) {
                                operation.a(m4.y_2(e))
                            }
                        }
                    }
                }
            }
        }
    }
}
