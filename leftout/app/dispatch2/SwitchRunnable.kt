/*
 * Runs one of many unrelated actions, chosen by the integer kind fixed at construction, with
 * receiver and payload cast to the types that kind expects. Many branches work on a media player:
 * they apply batched playback info, deliver messages, report audio and video events to an
 * analytics collector, install a seek map or swap the output surface. Others notify database
 * observers, chain a serial executor, schedule profile work, flush uploads or build error text.
 * The runnable keeps no state of its own; every effect lands on receiver or payload, and a wrong
 * pairing fails with a ClassCastException only when run.
 */
package app.dispatch2

import android.app.job.JobParameters
import android.content.Context
import android.database.SQLException
import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.LongSparseArray
import android.view.Surface
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.profileinstaller.ProfileInstallerInitializer

import bike.cowboy.app.features.activities.chart.BarCharRounded

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.R
import com.google.android.material.datepicker.A_2
import com.google.android.material.datepicker.F_2
import com.google.android.material.textfield.TextInputLayout

import io.intercom.android.sdk.databinding.IntercomFragmentHelpCenterArticleBinding
import io.intercom.android.sdk.helpcenter.articles.`ArticleFragment$renderContent$1$2`
import io.intercom.android.sdk.overlay.OverlayPresenter

import java.util.Arrays
import java.util.Date
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

import chartmodel.ChartViewModel
import charts.ChartFragment
import coroutinesupport.CancellableWaiter
import database.ChangeTracker
import database.ClientObserver
import database.MultiInstanceClient
import database.SerialExecutor
import impressions.ImpressionFlusher
import listenerevents.EventAction
import mediaanalytics.AnalyticsCollector
import mediaanalytics.ListenerCall
import mediaaudio.AudioEvents
import mediaaudio.AudioRenderer
import mediaaudio.EventTask
import mediaaudio.TrackConfig
import mediacommon.Checks
import mediacommon.IntSource
import mediadrm.SessionReference
import mediaextract.SeekMap
import mediaextract.UnseekableMap
import mediamodel.Format
import mediamodel.Timeline
import mediamodel.VideoSize
import mediaplayer.ComponentListener
import mediaplayer.Counters
import mediaplayer.PlayerImpl
import mediaplayer.PlayerInternal
import mediaplayer.PlayerMessage
import mediaplayer.PlaylistTimeline
import mediaplayer.SizeEvent
import mediarender.IndexListener
import mediasource.ForwardingSeekMap
import mediasource.ProgressivePeriod
import mediasource.SourceListener
import mediasurface.SurfaceHost
import mediavideo.FrameHelper
import mediavideo.VideoEvents
import mediavideo.VideoRenderer
import output.QueuedWriter
import perf.PerfPreferences
import priority.UploadPriority
import profiles.AsyncHandlers
import profiles.ProfileTask
import syncsupport.Permit
import tasks.CompletionSource
import transport.TransportRuntime
import wrappers.OwnerRef

/**
 * Runnable that applies the operation selected by [kind] to [receiver] and [payload].
 */
class SwitchRunnable(val kind: Int, val receiver: Any?, val payload: Any?) : Runnable {
    /**
     * Casts happen here at run time. Every kind above 28 reaches the final branch.
     */
    override fun run() {
        when (kind) {
            0 -> ResponseDispatcher.handleNightModeChange(receiver as ResponseTarget, payload as LongSparseArray<*>?)
            // The source's current index is read when the runnable runs, not when it was built.
            1 -> (payload as IndexListener).onIndex((receiver as IntSource).current())
            2 -> (receiver as QueuedWriter).sink.write(payload)
            3 -> {
                val owner = receiver as PlayerImpl
                val payload = payload as PlayerInternal.InfoUpdate
                // Each update carries how many pending operations it acknowledges, and the merged
                // info is applied only when the count returns to zero. For example, 2 pending
                // minus an update acknowledging 1 leaves 1, so that update is only merged and the
                // work is deferred.
                owner.pendingAcks -= payload.ackCount

                // Discontinuity flags accumulate across deferred updates, with the latest reason
                // winning, so an earlier report is still honoured when the count reaches zero.
                if (payload.hasDiscontinuity) {
                    owner.pendingReason = payload.discontinuityReason
                    owner.hasPendingDiscontinuity = true
                }

                if (payload.hasChangeReason) {
                    owner.pendingChangeReason = payload.changeReason
                }

                if (owner.pendingAcks == 0) {
                    var positionMs = -9223372036854775807L
                    var discontinuity = true
                    val timeline = payload.playbackInfo.timeline
                    // When the timeline goes from non-empty to empty, the masking index and
                    // masking position are reset.
                    if (!owner.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        owner.maskingIndex = -1
                        owner.maskingPositionMs = 0L
                    }

                    if (!timeline.isEmpty()) {
                        // The playlist timeline is split into one child per holder. The check
                        // fails if the counts differ, so holders and child timelines must keep the
                        // same size and order.
                        val timelines = Arrays.asList(*(timeline as PlaylistTimeline).timelines)
                        Checks.checkState(timelines.size == owner.holders.size)

                        for (i in timelines.indices) {
                            (owner.holders[i] as PlayerImpl.Holder).timeline = timelines.get(i) as Timeline
                        }
                    }

                    if (owner.hasPendingDiscontinuity) {
                        // A pending discontinuity is dropped when the new info names the same
                        // period and requests exactly the current position.
                        if (payload.playbackInfo.periodId == owner.playbackInfo.periodId && payload.playbackInfo.requestedPositionUs == owner.playbackInfo.positionUs) {
                            discontinuity = false
                        }
                        if (discontinuity) {
                            val newWindowPositionUs = payload.playbackInfo.requestedPositionUs
                            val periodId = payload.playbackInfo.periodId
                            // For a non-ad period in a non-empty timeline, the period's offset in
                            // its window is added to the requested position. Ad periods and empty
                            // timelines use the requested position unchanged.
                            if (!timeline.isEmpty() && !periodId.isAd()) {
                                val period = owner.period
                                timeline.getPeriodByUid(periodId.uid, period)
                                positionMs = newWindowPositionUs + period.offsetInWindowUs
                            } else {
                                positionMs = payload.playbackInfo.requestedPositionUs
                            }
                        }
                    } else {
                        // Without a pending discontinuity, the position stays at the sentinel and
                        // no discontinuity is reported.
                        positionMs = -9223372036854775807L
                        discontinuity = false
                    }

                    // The flag is cleared before the update so the next batch starts without it.
                    owner.hasPendingDiscontinuity = false
                    owner.updatePlaybackInfo(payload.playbackInfo, 1, owner.pendingChangeReason, discontinuity, owner.pendingReason, positionMs, -1, false)
                }
            }
            4 -> {
                val payload = payload as PlayerMessage
                (receiver as PlayerInternal).javaClass
                try {
                    // The empty synchronized block takes and releases the message's monitor. This
                    // orders the handling after any earlier holder of that lock.
                    synchronized(payload) {}

                    try {
                        payload.target.handleMessage(payload.type, payload.payload)
                    } finally {
                        // The message is marked processed even when its handler throws.
                        payload.markProcessed(true)
                    }
                } catch (e: ExoPlaybackException) {
                    // A playback exception from the handler is logged and then rethrown wrapped in
                    // a RuntimeException.
                    Checks.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            5 -> {
                val owner = receiver as AudioEvents
                val payload = payload as Counters
                // An empty lock on the counters, as in kind 4, orders the read after any earlier
                // holder of that monitor.
                synchronized(payload) {}

                val collector = (owner.listener as ComponentListener).player.analytics as AnalyticsCollector
                // The event time is taken for the period the queue tracker is currently reading.
                val eventTime = collector.eventTimeFor(collector.queueTracker.readingPeriodId)
                collector.sendEvent(eventTime, 1013, ListenerCall(7))
            }
            6 -> {
                val payload = payload as TrackConfig
                val owner = (receiver as OwnerRef).owner as AudioRenderer
                val events = owner.events
                val handler = events.handler
                // With no handler on the events object, nothing is posted and the config goes no
                // further.
                if (handler != null) {
                    handler.post(EventTask(events, payload, 2))
                }
            }
            7 -> {
                val owner = receiver as ImpressionFlusher
                try {
                    // The upload runs against the flusher's backend at the highest priority.
                    owner.transport.backend.withPriority(UploadPriority.HIGHEST).let { backendInstance ->
                        TransportRuntime.getInstance().uploader.upload(backendInstance, 1)
                    }
                } catch (e: SQLException) {
                    // Ignored; the latch is released either way
                }
                (payload as CountDownLatch).countDown()
            }
            8 -> {
                val owner = receiver as SessionReference
                val media = owner.manager
                // A session is acquired only while the manager's prepare count is non-zero and
                // this reference is not released. Otherwise the reference gets no session and is
                // not registered.
                if (media.prepareCount != 0 && !owner.released) {
                    // The manager's looper must be set by now, since a null looper throws here.
                    val timeline = media.looper!!
                    val payload = payload as Format

                    val session = media.acquire(timeline, owner.eventDispatcher, payload, false)
                    owner.session = session
                    // The reference joins the manager's set only after its session is assigned.
                    media.references.add(owner)
                }
            }
            9 -> {
                val owner = receiver as ChartFragment
                val payload = payload as BarCharRounded
                (owner.viewModel.value as ChartViewModel).updateVisibility(false)
                // After updateVisibility(false) is called on the view model, highlight-per-drag
                // and dragging are re-enabled, and the parent may again intercept touch events.
                payload.setHighlightPerDragEnabled(true)
                payload.setDragEnabled(true)
                payload.getParent().requestDisallowInterceptTouchEvent(false)
            }
            // The given runnable is reposted to run 250 ms minus the tap timeout from now. With a
            // 100 ms tap timeout the delay is 150 ms.
            10 -> (receiver as Handler).postDelayed(payload as SwitchRunnable, (250 - ViewConfiguration.getTapTimeout()).toLong())
            11 -> {
                val owner = receiver as ProgressivePeriod
                val payload = payload as SeekMap
                // The extractor's seek map is kept only when no headers are set. With headers, an
                // unseekable map carrying the sentinel duration is used instead.
                val noHeaders = if (owner.headers == null) 1 else 0
                owner.seekMap = if (noHeaders != 0) payload else UnseekableMap(-9223372036854775807L)

                // If the payload reports the sentinel duration while the period already holds a
                // real one, the chosen map is wrapped in a ForwardingSeekMap built around the
                // period.
                if (payload.getDurationUs() == -9223372036854775807L && owner.durationUs != -9223372036854775807L) {
                    owner.seekMap = ForwardingSeekMap(owner, owner.seekMap)
                }

                owner.durationUs = owner.seekMap.getDurationUs()
                // The period counts as live when its length is unknown and the payload reports the
                // sentinel duration. That choice also sets dataType to 7 instead of 1.
                owner.live = !owner.lengthKnown && payload.getDurationUs() == -9223372036854775807L
                owner.dataType = if (owner.live) 7 else 1
                (owner.listener as SourceListener).onSourceInfoRefreshed(owner.durationUs, payload.isSeekable(), owner.live)
                // finishPrepare is called only until the period is prepared. Later seek maps only
                // refresh the source info.
                if (!owner.prepared) {
                    owner.finishPrepare()
                }
            }
            12 -> {
                receiver as ProfileInstallerInitializer
                // From API 28 the handler comes from AsyncHandlers. Below that, a plain
                // main-looper Handler is used.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    AsyncHandlers.create(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // maxOf(1000, 1) is 1000, so delta is 0 to 999. For example, a delta of 421 posts
                // the task after 5421 ms.
                val delta = Random().nextInt(maxOf(1000, 1))
                handler.postDelayed(ProfileTask(payload as Context, 0), (delta + 5000).toLong())
            }
            13 -> (receiver as CancellableWaiter).resumeDirect(payload as Permit)
            14 -> {
                val owner = receiver as MultiInstanceClient
                val payload = payload as Array<String>
                val tracker = owner.tracker
                // Observers receive a copy of the table names, not the caller's array.
                val tables = Arrays.copyOf(payload, payload.size)
                // Observers are visited while holding the observer map's lock. Any key that is a
                // ClientObserver is skipped.
                synchronized(tracker.observerMap) {
                    val iterator = tracker.observerMap.iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        val key = entry.key as ChangeTracker.Observer
                        val value = entry.value as ChangeTracker.ObserverWrapper
                        if (key !is ClientObserver) {
                            value.notifyTables(tables)
                        }
                    }
                }
            }
            15 -> {
                val command = receiver as Runnable
                val payload = payload as SerialExecutor
                try {
                    command.run()
                } finally {
                    payload.scheduleNext()
                }
            }
            16 -> {
                // Fails when the helper has no frame listener, before the renderer is told a frame
                // is ready.
                Checks.checkNotNull((receiver as FrameHelper).frameListener)
                (payload as VideoRenderer).onFrameReady()
            }
            17 -> {
                val owner = receiver as VideoEvents
                val payload = payload as VideoSize
                val player = (owner.listener as ComponentListener).player
                // The size is stored on the player before listeners are notified, so the event
                // carries the new size.
                player.videoSize = payload
                player.listeners.sendEvent(25, SizeEvent(player.videoSize))
            }
            18 -> {
                val owner = receiver as VideoEvents
                val payload = payload as Counters
                // The same empty lock as in kind 5 orders this read after earlier holders of the
                // counters' monitor.
                synchronized(payload) {}

                val listener = owner.listener
                val collector = (listener as ComponentListener).player.analytics as AnalyticsCollector
                val eventTime = collector.eventTimeFor(collector.queueTracker.readingPeriodId)
                collector.sendEvent(eventTime, 1020, EventAction(eventTime, payload, 18))
            }
            19 -> {
                val owner = receiver as SurfaceHost
                // The old texture and surface are kept aside so they can be released after the
                // switch.
                val currentSurfaceTexture = owner.surfaceTexture
                val currentSurface = owner.surface
                val newSurfaceTexture = payload as SurfaceTexture
                val surface = Surface(newSurfaceTexture)
                owner.surfaceTexture = newSurfaceTexture
                owner.surface = surface

                val surfaceListeners = owner.surfaceListeners as CopyOnWriteArrayList<ComponentListener>
                val iterator = surfaceListeners.iterator()
                while (iterator.hasNext()) {
                    val listener = iterator.next()
                    // Every registered listener's player is pointed at the new surface before the
                    // old texture and surface are released below.
                    listener.player.setVideoOutput(surface)
                }

                if (currentSurfaceTexture != null) {
                    currentSurfaceTexture.release()
                }
                if (currentSurface != null) {
                    currentSurface.release()
                }
            }
            // Reports the job as finished without asking for a reschedule.
            20 -> (receiver as JobInfoSchedulerService).jobFinished(payload as JobParameters, false)
            21 -> DispatchQueue.a(receiver as DispatchQueue, payload as Runnable)
            22 -> {
                val message = payload as Violation
                // The violation is logged with the fragment name and then thrown out of run.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in ${receiver as String}", message)
                throw message
            }
            23 -> {
                val owner = receiver as A_2
                val payload = payload as String
                val textInputLayout: TextInputLayout = owner.b
                val context = textInputLayout.getContext()
                val mask = context.getString(R.string.mtrl_picker_invalid_format)
                // Spaces in the expected format become character 160, a no-break space, so the
                // format is not split across lines.
                val format = String.format(
                    context.getString(R.string.mtrl_picker_invalid_format_use),
                    payload.replace(' ', (160).toChar()),
                )
                val expectedFormat = context.getString(R.string.mtrl_picker_invalid_format_example)
                // The example date gets the same space replacement. The error text has three
                // lines: the invalid-format message, the format to use and the example.
                val invalidCalendarDate = Date(F_2.d().getTimeInMillis())
                val simpleFormat = owner.A0.format(invalidCalendarDate).replace(' ', (160).toChar())
                val sb = StringBuilder()
                sb.append(mask)
                sb.append('\n')
                sb.append(format)
                sb.append('\n')
                sb.append(String.format(expectedFormat, simpleFormat))
                textInputLayout.setError(sb.toString())
                owner.H0.getError()
                owner.I0.javaClass
                owner.G0.a()
            }
            24 -> {
                val payload = payload as CompletionSource
                val owner = receiver as com.google.firebase.messaging.n_2
                try {
                    // Either the result of k() or any Exception it throws completes the task
                    // source.
                    payload.setResult(owner.k())
                } catch (e: Exception) {
                    payload.setException(e)
                }
            }
            25 -> {
                val owner = receiver as PerfPreferences
                val payload = payload as Context?
                if (owner.preferences == null && payload != null) {
                    // Preferences are opened only when none exist yet and a context is given. A
                    // null context leaves them unset.
                    owner.preferences = payload.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            26 -> `ArticleFragment$renderContent$1$2`.a(
                receiver as IntercomFragmentHelpCenterArticleBinding,
                payload as `ArticleFragment$renderContent$1$2`,
            )
            27 -> OverlayPresenter.f(receiver as OverlayPresenter, payload as View?)
            28 -> OverlayPresenter.d(receiver as OverlayPresenter, payload as ViewGroup?)
            else -> {
                val event = payload as io.sentry.L1_2
                (receiver as io.sentry.n_2).g(event)
            }
        }
    }
}
