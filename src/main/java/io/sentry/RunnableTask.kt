/*
 * Runs one of 29 numbered deferred actions, or an NTP clock setup for any other kind, on whichever
 * thread executes it. Each branch casts the untyped target and argument to the types that kind
 * expects, so a kind paired with the wrong objects fails with a ClassCastException only when run()
 * executes. Several branches take a lock owned by the target and test a boolean on it before
 * calling its d method with the options. Others write scope data to cache files, forward scan,
 * pairing and completion callbacks, propagate cancellation between futures, or send a binder
 * reply.
 */
package io.sentry

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.content.Context
import android.graphics.Typeface
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.Choreographer
import android.view.View
import androidx.work.ForegroundInfo
import bike.cowboy.bikeconnect.exceptions.AutoPairingException
import com.google.firebase.perf.metrics.AppStartTrace
import config.SdkConfiguration
import constraints.ConstraintListener
import controllers.ConstraintController
import app.trace.SdkCore
import dates.DateFormats
import fonts.FontCallback
import futures.Cancellation
import futures.SettableFuture
import healthclient.PermissionTokenCallbackProxy
import healthclient.PermissionTokenService
import io.sentry.android.core.AnrIntegration
import io.sentry.android.core.PhoneStateBreadcrumbsIntegration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration
import io.sentry.android.core.TempSensorBreadcrumbsIntegration
import java.time.ZonedDateTime
import java.util.Queue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.GZIPOutputStream
import kronos.KronosDefaults
import kronosandroid.AndroidClock
import kronosandroid.KronosClockImpl
import kronosandroid.SharedPreferenceSyncResponseCache
import kronosntp.DatagramFactory
import kronosntp.DnsResolver
import kronosntp.SntpClient
import kronosntp.SntpResponseCache
import kronosntp.SntpService
import logging.Target as LogTarget
import app.drawing.AppUtils
import ntp.KronosTimeProvider
import ntp.LoggingSyncListener
import ntp.NtpServer
import pairing.PairingEvent
import pairing.PairingHandler
import perf.ApplicationProcessState
import perf.TraceMetricBuilder
import runtime.CoreFeature
import runtime.NtpSyncFailureMessage
import runtime.SdkFeature
import scan.CallbackHolder
import app.util.BleScanner
import scanner.NativeBleScanner
import scanner.NativeScanCallback
import scanner.ScanCallbackWrapper
import scanner.ScanResultCompat
import scheduling.TimeLimiter
import trackers.ConstraintTracker
import transport.MetricTransport
import transport.PendingMetric
import app.workdb.WorkGenerationalId
import work.Processor
import work.StartStopToken
import work.WorkLauncherImpl
import work.WorkerWrapper
import workutil.WorkForegroundRunnable

/**
 * kind picks the branch in run(). target is usually the receiver and argument the payload, though
 * kind 26 holds its listener list in target. Neither is checked at construction.
 */
class RunnableTask(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val shutdownTimeoutMillis = (target as B_2).b.shutdownTimeoutMillis
                (argument as P_2).c(shutdownTimeoutMillis)
            }
            1 -> {
                val envelope = argument as SentryEnvelope
                val spotlightIntegration = target as SpotlightIntegration
                // The outer try catches a missing options object and any failure opening the
                // connection. The inner try covers only serialization and the write, so those
                // errors get a separate log message.
                try {
                    val options = spotlightIntegration.b
                        ?: throw IllegalArgumentException("SentryOptions are required to send envelopes.")

                    // A configured spotlightConnectionUrl always wins. Otherwise the flag
                    // io.sentry.util.k_2.a picks between the two fixed stream URLs.
                    val urlStr = if (options.spotlightConnectionUrl != null) {
                        options.spotlightConnectionUrl
                    } else if (io.sentry.util.k_2.a) {
                        // 10.0.2.2 is the host's loopback address as seen from the Android emulator
                        "http://10.0.2.2:8969/stream"
                    } else {
                        "http://localhost:8969/stream"
                    }

                    val connection = SpotlightIntegration.e(urlStr)
                    try {
                        // The GZIPOutputStream is closed first by the inner use, which writes the
                        // gzip trailer. The raw stream is closed after that. Reversing the order
                        // would send a truncated body.
                        connection.outputStream.use { rawStream ->
                            GZIPOutputStream(rawStream).use { outputStream ->
                                options
                                    .serializer
                                    .b(envelope, outputStream)
                            }
                        }
                    } catch (e: Throwable) {
                        spotlightIntegration.z0.b(SentryLevel.ERROR, "An exception occurred while submitting the envelope to the Sentry server.", e)
                    } finally {
                        // Reading responseCode in finally logs the status after both successful
                        // and failed writes. The connection is then handed to
                        // SpotlightIntegration.d.
                        val responseCode = connection.responseCode
                        spotlightIntegration.z0.c(SentryLevel.DEBUG, "Envelope sent to spotlight: %d", responseCode)
                        SpotlightIntegration.d(connection)
                    }
                } catch (ex: Exception) {
                    spotlightIntegration.z0.b(
                        SentryLevel.ERROR, "An exception occurred while creating the connection to spotlight.", ex)
                }
            }
            2 -> {
                val anrIntegration = target as AnrIntegration
                val options = argument as SentryAndroidOptions

                // The flag test and d(options) both run under the lock A0. Other code holding A0
                // can therefore never interleave between the check and the registration.
                synchronized(anrIntegration.A0) {
                    if (!anrIntegration.z0) {
                        anrIntegration.d(options)
                    }
                }
            }
            3 -> {
                val phoneStateBreadcrumbsIntegration = target as PhoneStateBreadcrumbsIntegration
                val options = argument as SentryOptions

                // Uses the same lock-then-check pattern as kind 2, with D0 as the lock and C0 as
                // the flag.
                synchronized(phoneStateBreadcrumbsIntegration.D0) {
                    if (!phoneStateBreadcrumbsIntegration.C0) {
                        phoneStateBreadcrumbsIntegration.d(options)
                    }
                }
            }
            4 -> {
                val activityLifecycle = target as io.sentry.android.core.b0_2
                val didFirstDrawFinished = argument as AtomicBoolean
                // compareAndSet lets only the first execution proceed. Later runs sharing the same
                // AtomicBoolean do nothing, so the timings below are finalized once.
                if (didFirstDrawFinished.compareAndSet(false, true)) {
                    val sentryPerformanceProvider = activityLifecycle.B0
                    synchronized(sentryPerformanceProvider) {
                        val process = io.sentry.android.core.performance.c_2.c()
                        process.c.f()
                        process.b.f()

                        val app = sentryPerformanceProvider.z0
                        // The lifecycle callback is unregistered only when both the application
                        // and the stored callback are non-null. Otherwise the cleanup is skipped
                        // silently.
                        if (app != null) {
                            val activityCallback = sentryPerformanceProvider.A0
                            if (activityCallback != null) {
                                app.unregisterActivityLifecycleCallbacks(activityCallback)
                            }
                        }
                    }
                }
            }
            5 -> {
                val systemEventsBreadcrumbsIntegration = target as SystemEventsBreadcrumbsIntegration
                val options = argument as SentryAndroidOptions
                // Uses the same lock-then-check pattern as kind 2, with D0 and C0.
                synchronized(systemEventsBreadcrumbsIntegration.D0) {
                    if (!systemEventsBreadcrumbsIntegration.C0) {
                        systemEventsBreadcrumbsIntegration.d(options)
                    }
                }
            }
            6 -> {
                val tempSensorBreadcrumbsIntegration = target as TempSensorBreadcrumbsIntegration
                val options = argument as SentryOptions
                // Uses the same lock-then-check pattern, with D0 and C0.
                synchronized(tempSensorBreadcrumbsIntegration.D0) {
                    if (!tempSensorBreadcrumbsIntegration.C0) {
                        tempSensorBreadcrumbsIntegration.d(options)
                    }
                }
            }
            7 -> {
                val particularFrameMetricsTracker = target as io.sentry.android.core.internal.util.q_2
                val logger = argument as ILogger
                try {
                    // Choreographer.getInstance() throws on a thread without a Looper, so this
                    // task must be posted to a looper thread. On failure H0 keeps its previous
                    // value and the error is logged.
                    particularFrameMetricsTracker.H0 = Choreographer.getInstance()
                } catch (e: Throwable) {
                    logger.b(
                        SentryLevel.ERROR,
                        "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.",
                        e)
                }
            }
            8 -> {
                val transactionCache = target as io.sentry.cache.f_2
                // A null transaction is routed to b_2.a and a non-null one to b_2.c. Both are
                // addressed by the .scope-cache directory and the transaction.json file name.
                val transaction = argument as String?
                if (transaction == null) {
                    io.sentry.cache.b_2.a(transactionCache.a, ".scope-cache", "transaction.json")
                } else {
                    io.sentry.cache.b_2.c(transactionCache.a, transaction, ".scope-cache", "transaction.json")
                }
            }
            9 -> {
                val traceContextCache = target as io.sentry.cache.f_2
                val traceContext = argument as O1_2?
                if (traceContext == null) {
                    io.sentry.cache.b_2.a(traceContextCache.a, ".scope-cache", "trace.json")
                } else {
                    io.sentry.cache.b_2.c(traceContextCache.a, traceContext, ".scope-cache", "trace.json")
                }
            }
            10 -> {
                val breadcrumbsCache = target as io.sentry.cache.f_2
                val breadcrumbs = argument as Queue<*>
                // There is no null branch here. A null argument fails the cast to Queue and throws
                // before anything is written.
                io.sentry.cache.b_2.c(breadcrumbsCache.a, breadcrumbs, ".scope-cache", "breadcrumbs.json")
            }
            11 -> {
                val runnable = argument as Runnable
                val cache = target as io.sentry.cache.f_2
                // Any Throwable from the wrapped runnable is logged through the options' logger
                // and not rethrown. A failing serialization therefore does not propagate to the
                // executing thread.
                try {
                    runnable.run()
                } catch (t: Throwable) {
                    cache.a.logger.b(SentryLevel.ERROR, "Serialization task failed", t)
                }
            }
            12 -> {
                val contextsCache = target as io.sentry.cache.f_2
                val contexts = argument as io.sentry.protocol.c_2
                io.sentry.cache.b_2.c(contextsCache.a, contexts, ".scope-cache", "contexts.json")
            }
            13 -> {
                val motionLayout = target as androidx.constraintlayout.motion.widget.b_2
                val views = argument as Array<View>
                // A value of -1 means that tag id is not in use. When p is set, every view gets
                // the current nanoTime under p. When q is set, every view's q tag is cleared.
                if (motionLayout.p != -1) {
                    for (view in views) {
                        view.setTag(motionLayout.p, System.nanoTime())
                    }
                }
                if (motionLayout.q != -1) {
                    for (i in views.indices) {
                        views[i].setTag(motionLayout.q, null)
                    }
                }
            }
            14 -> {
                val appStartTrace = target as AppStartTrace
                // The builder is only built here, on the thread running this task. The built
                // metric is then logged with the FOREGROUND_BACKGROUND state.
                val event = (argument as TraceMetricBuilder).build()
                appStartTrace.z0.log(event, ApplicationProcessState.FOREGROUND_BACKGROUND)
            }
            15 -> {
                val processor = target as Processor
                val id = argument as WorkGenerationalId
                synchronized(processor.lock) {
                    // Iteration holds processor.lock, so code that also takes this lock cannot
                    // modify executionListeners mid-loop. Each listener receives the id with
                    // false.
                    for (listener in processor.executionListeners) {
                        listener.onExecuted(id, false)
                    }
                }
            }
            16 -> {
                val workerWrapper = target as WorkerWrapper
                val future = argument as SettableFuture<*>
                // Cancellation is propagated only when the worker's result future holds a
                // Cancellation value. Otherwise the argument future is left untouched.
                if (workerWrapper.workerResultFuture.value is Cancellation) {
                    future.cancel(true)
                }
            }
            17 -> {
                val job = argument as ScanResultCompat
                ((target as CallbackHolder).wrapper as ScanCallbackWrapper).scanCallback.onScanResult(4, job)
            }
            18 -> {
                val callback = target as NativeScanCallback
                val nativeResults = argument as List<ScanResult>

                //
                // check approximately if the report delay elapsed since the last
                // callback
                //
                val now = SystemClock.elapsedRealtime()
                val wrapper = callback.wrapper
                // Drops batches that arrive too soon after the previous one, with 5 ms of
                // tolerance. With reportDelayMillis 1000 and lastBatchTimestamp 10000, a batch at
                // now 10994 gives 10000 <= 9999, which is false, so it is dropped. A batch at now
                // 10995 gives 10000 <= 10000, which passes.
                if (callback.lastBatchTimestamp <= now - wrapper.scanSettings.reportDelayMillis + 5L) {
                    //
                    // record this callback time
                    //
                    callback.lastBatchTimestamp = now

                    //
                    // extract generic scan result from native
                    //
                    val scanner = BleScanner.getInstance() as NativeBleScanner
                    // Each native ScanResult is converted through the singleton scanner. The cast
                    // to NativeBleScanner throws if BleScanner returns another implementation.
                    val generics = ArrayList<ScanResultCompat>()
                    for (nativeResult in nativeResults) {
                        generics.add(scanner.fromNativeScanResult(nativeResult))
                    }

                    //
                    // notify client
                    //
                    wrapper.handleScanResults(generics)
                }
            }
            19 -> {
                (target as no.nordicsemi.android.ble.p_2).a(argument as PairingEvent)
            }
            20 -> {
                val event = target as no.nordicsemi.android.ble.f_2
                val child = argument as PairingHandler
                // A kind-5 event only clears hasError. A kind-6 event records a timestamp and then
                // either reports an error or starts bonding. Any other value starts bonding
                // without reading or changing hasError.
                when (event.a) {
                    5 -> {
                        child.hasError = false
                    }
                    6 -> {
                        val device = event.b

                        val bike = child.lazyService.value
                        if (bike != null) {
                            // The timestamp is stored only when both the lazy service value and
                            // the global store are non-null. A missing store skips the write
                            // without error.
                            val store = com.bumptech.glide.d_2.a
                            if (store != null) {
                                val now = ZonedDateTime.now()
                                store.putString(DateFormats.format(now), "bike.bluetooth.last_pairing_request")
                            }
                        }

                        // Without credentials, run() returns here. The timestamp above may already
                        // have been written.
                        val credentials = child.device ?: return

                        // hasError is set to true after each bonding attempt and is cleared only
                        // by a kind-5 event. A second kind-6 event with no kind-5 event in between
                        // therefore emits AutoPairingException instead of retrying.
                        if (child.hasError) {
                            // pairing failed
                            val ex = AutoPairingException(credentials)
                            child.errorSubject.onNext(ex)
                        } else {
                            // Kotlin's toByteArray() encodes the PIN as UTF-8. setPin is called
                            // before createBond so the PIN is available when the bond request
                            // starts.
                            val pincode = credentials.pinCode.toByteArray()
                            device.setPin(pincode)

                            device.createBond()
                            child.hasError = true
                        }
                    }
                    else -> {
                        val bluetoothDevice = event.b

                        // only initialises the lazily created service
                        child.lazyService.value

                        // If credentials are missing, nothing is bonded. The lazy service has
                        // still been initialised by the previous line.
                        val cred = child.device ?: return

                        val code = cred.pinCode.toByteArray()
                        bluetoothDevice.setPin(code)
                        bluetoothDevice.createBond()
                    }
                }
            }
            21 -> {
                val device = argument as BluetoothDevice
                val callback = (target as no.nordicsemi.android.ble.y_2).g
                if (callback != null) {
                    try {
                        callback.onRequestCompleted(device)
                    } catch (t: Throwable) {
                        // Exceptions thrown by the completion callback are caught and logged under
                        // tag "y" so they do not reach the executing thread. With no callback set,
                        // the device is dropped.
                        Log.e("y", "Exception in Success callback", t)
                    }
                }
            }
            22 -> {
                val presenter = target as TimeLimiter
                val job = argument as StartStopToken
                (presenter.launcher as WorkLauncherImpl).stopWork(job, 3)
            }
            23 -> {
                val choice = target as MetricTransport
                val pair = argument as PendingMetric
                // The metric builder and app state are unpacked from the pending pair and logged
                // synchronously on the thread running this task.
                choice.syncLog(pair.metricBuilder, pair.appState)
            }
            24 -> {
                (target as FontCallback).onFontRetrieved(argument as Typeface)
            }
            25 -> {
                val callback = argument as PermissionTokenCallbackProxy
                val service = target as PermissionTokenService
                try {
                    var permissionToken = service.context
                        .getSharedPreferences("PermissionTokenManager.healthdata", Context.MODE_PRIVATE)
                        .getString("token", null)

                    // A missing stored token is sent as an empty string rather than null.
                    if (permissionToken == null) {
                        permissionToken = ""
                    }

                    // The Parcel is taken from the pool and recycled in finally, whether transact
                    // succeeds or throws.
                    val data = Parcel.obtain()
                    try {
                        // The interface token has to be written before the payload, and it must
                        // match the descriptor the remote stub checks. The stub would otherwise
                        // reject the call.
                        data.writeInterfaceToken("androidx.health.platform.client.impl.sdkservice.IGetPermissionTokenCallback")
                        data.writeString(permissionToken)
                        // The call is FLAG_ONEWAY with a null reply parcel, so nothing is read
                        // back. Only RemoteException is caught here, and other exceptions
                        // propagate.
                        callback.remote.transact(1, data, null, IBinder.FLAG_ONEWAY)
                    } finally {
                        data.recycle()
                    }
                } catch (e: RemoteException) {
                    Log.e("a", "HealthDataSdkService#getPermissionToken failed: " + e.message)
                }
            }
            26 -> {
                val entry = target as List<ConstraintListener>
                val tracker = argument as ConstraintTracker<*>
                // tracker.currentState is read again for each listener. Listeners can see
                // different values if the tracker's state changes during the loop.
                for (listener in entry) {
                    val state = tracker.currentState
                    (listener as ConstraintController<Any?>).onConstraintChanged(state)
                }
            }
            27 -> {
                val context = target as SdkCore
                val configuration = argument as SdkConfiguration

                // The telemetry event is sent only when a feature named "rum" is registered. Two
                // of the map entries are always false, and the others are copied from the
                // configuration.
                val rumFeature = context.getFeature("rum")
                if (rumFeature != null) {
                    val coreConfig = configuration.coreConfig
                    val instrumentation = mapOf(
                        "type" to "telemetry_configuration",
                        "track_errors" to configuration.trackErrors,
                        "batch_size" to coreConfig.batchSize.windowDurationMs,
                        "batch_upload_frequency" to coreConfig.uploadFrequency.baseStepMs,
                        "use_proxy" to (coreConfig.proxy != null),
                        "use_local_encryption" to false,
                        "batch_processing_level" to coreConfig.batchProcessingLevel.maxBatchesPerUploadJob,
                        "use_persistence_strategy_factory" to false)

                    (rumFeature as SdkFeature).sendEvent(instrumentation)
                }
            }
            28 -> {
                val nodeAction = target as WorkForegroundRunnable
                val result = argument as SettableFuture<ForegroundInfo>
                if (nodeAction.future.value is Cancellation) {
                    // A Cancellation in the runnable's own future cancels the result. Otherwise
                    // the result is chained to the worker's foregroundInfoAsync through setFuture.
                    result.cancel(true)
                } else {
                    result.setFuture(nodeAction.worker.foregroundInfoAsync)
                }
            }
            else -> {
                val coreFeature = target as CoreFeature
                var androidContext = argument as Context

                // The device-protected storage context is preferred when available, so the shared
                // preferences below can be read before the user unlocks the device.
                val deviceProtectedContext = androidContext.createDeviceProtectedStorageContext()
                if (deviceProtectedContext != null) {
                    androidContext = deviceProtectedContext
                }

                val ntpHosts = listOf(
                    NtpServer.NTP_0,
                    NtpServer.NTP_1,
                    NtpServer.NTP_2,
                    NtpServer.NTP_3).map { it.host }
                // The two waits are 30 × 60,000 = 1,800,000 ms and 5 × 60,000 = 300,000 ms. Both
                // are passed positionally to SntpService after the cache-expiration value.
                val minWaitTime = TimeUnit.MINUTES.toMillis(30L)
                val requestTimeout = TimeUnit.MINUTES.toMillis(5L)

                val logger = coreFeature.internalLogger
                val nTPHostsSupplier = LoggingSyncListener(logger)
                val decideClockSyncPeriod = KronosDefaults.CACHE_EXPIRATION_MS
                val selectionPolicy = KronosDefaults.MAX_NTP_RESPONSE_TIME_MS
                val unknownTimeResolver = AndroidClock()
                val sharedPreferences =
                    androidContext.getSharedPreferences("com.lyft.kronos.shared_preferences", Context.MODE_PRIVATE)
                val syncResponseCache = SharedPreferenceSyncResponseCache(sharedPreferences)

                val deviceClock = DnsResolver()
                val sntpClient = DatagramFactory()
                // The same AndroidClock instance is shared by the client, the response cache, the
                // service and the final KronosClockImpl. All of them therefore read one time
                // source.
                val srcTimeClock = SntpClient(unknownTimeResolver, deviceClock, sntpClient)
                val memoryClock = SntpResponseCache(syncResponseCache, unknownTimeResolver)
                val ntpClock = SntpService(
                    srcTimeClock, unknownTimeResolver, memoryClock, nTPHostsSupplier, ntpHosts, decideClockSyncPeriod, requestTimeout, minWaitTime, selectionPolicy)
                val persistence = KronosClockImpl(ntpClock, unknownTimeResolver)
                // Only IllegalStateException from the first sync is caught and logged. In that
                // case the clock below is still installed. Any other exception leaves timeProvider
                // and kronosClock unset.
                try {
                    (persistence.ntpService as SntpService).sync()
                } catch (e: IllegalStateException) {
                    AppUtils.log(coreFeature.internalLogger, 5, LogTarget.MAINTAINER, NtpSyncFailureMessage.instance, e, 48)
                }

                // Both fields reference the same KronosClockImpl. The time provider and the stored
                // clock therefore share one cache and sync state.
                coreFeature.timeProvider = KronosTimeProvider(persistence)
                coreFeature.kronosClock = persistence
            }
        }
    }
}
