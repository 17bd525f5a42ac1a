/*
 * Runs one of many unrelated background jobs chosen by the integer kind, with payload and target
 * cast to whatever types that kind expects. The jobs include task-continuation plumbing, listener
 * notification, measurement setup and consent handling, HTTP redirect steps, thread setup wrappers
 * and trigger-registration bookkeeping. run() switches on kind and hands off to a private helper
 * or an inline branch. Each branch reads only the two object fields, so a kind paired with the
 * wrong objects fails with a ClassCastException when it runs. Kinds 0 through 28 each have a
 * branch, and any other value falls through to the default branch, which treats payload as a
 * DataHolder.
 */
package app.tasks2;

import app.binder.BaseProxy;

import app.checks.Preconditions;

import app.common.MeasurementHolder;

import app.compat.ReceiverCompat;

import app.component.ScopedComponent;

import app.concurrent.CompleteListener;
import app.concurrent.ContinuationRunner;
import app.concurrent.ContinuationTask;
import app.concurrent.FailureListener;
import app.concurrent.OnCompleteHolder;
import app.concurrent.OnFailureHolder;
import app.concurrent.OnSuccessHolder;
import app.concurrent.SuccessListener;
import app.concurrent.Task;
import app.concurrent.TaskChain;
import app.concurrent.TaskExecutor;
import app.concurrent.TaskExecutors;
import app.concurrent.TaskSource;

import app.dispatch.DispatchRunnable;

import app.events.EventSink;

import app.executor.ExecutorConfig;

import app.measurement.ActivityTracker;
import app.measurement.AppIdReader;
import app.measurement.AppIdWrapper;
import app.measurement.AppIdentity;
import app.measurement.AppInstanceIdClient;
import app.measurement.AppLogger;
import app.measurement.AppMeasurementManager;
import app.measurement.AppMetadata;
import app.measurement.BundleTask;
import app.measurement.ComponentHost;
import app.measurement.ConditionalUserProperty;
import app.measurement.ConnectionState;
import app.measurement.ConsentFlag;
import app.measurement.ConsentSettings;
import app.measurement.ConsentState;
import app.measurement.ConsentType;
import app.measurement.DeviceInfo2;
import app.measurement.DmaConsent;
import app.measurement.EventInterceptor;
import app.measurement.EventLogger;
import app.measurement.EventStore;
import app.measurement.FeatureFlags;
import app.measurement.LogChannel;
import app.measurement.LongPreference;
import app.measurement.MeasurementConfig;
import app.measurement.MeasurementContext;
import app.measurement.MeasurementContext2;
import app.measurement.MeasurementUtils;
import app.measurement.MetadataHolder;
import app.measurement.ProcessChecker;
import app.measurement.ScheduledTask;
import app.measurement.ScreenEvent;
import app.measurement.ServiceEndpoint;
import app.measurement.StorageCheck;
import app.measurement.StringPreference;
import app.measurement.TriggerEvent;
import app.measurement.TriggerReceiver;
import app.measurement.UploadParams;

import app.metrics.MeasurementInfo;

import app.network.HttpConnection;
import app.network.RequestExecutor;
import app.network.RequestRunnable;
import app.network.ThreadPriority;
import app.network.ThreadStatsConfig;
import app.network.ToStringHelper;

import app.payloads.EventPayload;

import app.platform.InstantApps;
import app.platform.PackageWrappers;

import app.relay.RelayRunnable;

import app.service.DataHolderWrapper;
import app.service.ServiceConfig;
import app.service.ServiceDispatcher;

import app.task.Consumer2;
import app.task.TaskRunner;

import app.text.TypefaceCallback;

import app.typeface.TypefaceHolder;

import wearable.ResultCallback;
import wearable.ResultListener;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.TrafficStats;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.measurement.L4_2;
import com.google.android.gms.internal.measurement.P_2;
import com.google.android.gms.internal.measurement.S3_2;
import com.google.android.gms.internal.measurement.S_2;
import com.google.android.gms.internal.measurement.T_2;
import com.google.android.gms.internal.measurement.W4;
import com.google.android.gms.internal.measurement.Y3_2;
import com.google.android.gms.internal.measurement.d0_2;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.net.URI;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch of run() and is fixed at construction. toString() also reads it and gives
     * a detailed description only for kind 0.
     */
    public final int kind;
    /**
     * Its meaning depends on kind: a Task, a consent value, a callback, a Runnable to wrap and so
     * on. Each branch casts it to the one type it expects.
     */
    public final Object payload;
    /**
     * The object the job acts on or reports to, such as a manager, connection, listener holder or
     * executor config. Like payload, it is cast per kind.
     */
    public final Object target;

    /**
     * Takes the arguments in kind, payload, target order.
     */
    public TaskRunnable(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Takes the same three values in target, kind, payload order. The boolean is never read and
     * only tells this overload apart from the other. Case 11 uses it to post kind 15 jobs with a
     * manager as target and a DmaConsent as payload.
     */
    public TaskRunnable(Object target, int kind, Object payload, boolean unused) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Always builds a kind 10 job, with the connection as target and the service as payload. The
     * third argument is ignored.
     */
    public TaskRunnable(BundleTask connection, S_2 service, BundleTask unused) {
        this.kind = 10;
        this.target = connection;
        this.payload = service;
    }

    /**
     * Kind 16. When the context has no client it only logs and returns, so onScreenSent is not
     * called. A null ScreenEvent sends nulls and a zero id. onScreenSent runs only after the
     * remote call returns, so a RemoteException skips it and is just logged.
     */
    private final void sendCurrentScreen() {
        MeasurementContext measurementContext = (MeasurementContext) this.target;
        AppInstanceIdClient appInstanceIdClient = measurementContext.client;
        if (appInstanceIdClient == null) {
            measurementContext.logger().error.log("Failed to send current screen to service");
            return;
        }
        try {
            ScreenEvent screenEvent = (ScreenEvent) this.payload;
            if (screenEvent == null) {
                appInstanceIdClient.setCurrentScreen(null, null, 0L,
                        ((MeasurementContext2) measurementContext.owner).context.getPackageName());
            } else {
                long screenId = screenEvent.id;
                appInstanceIdClient.setCurrentScreen(screenEvent.name, screenEvent.className, screenId,
                        ((MeasurementContext2) measurementContext.owner).context.getPackageName());
            }
            measurementContext.onScreenSent();
            return;
        } catch (RemoteException remoteException) {
            measurementContext.logger().error.logValue(remoteException, "Failed to send current screen to the service");
            return;
        }
    }

    /**
     * Kind 19. Installs the payload as the manager's event interceptor, which must happen on the
     * worker thread once the manager is initialized. The state check is made only when the new
     * value differs from the current one, so setting the same instance again passes. Replacing an
     * existing interceptor with a different one, or with null, fails the current == null check.
     */
    private final void setEventInterceptor() {
        AppMeasurementManager manager = ((AppMeasurementDynamiteService) this.target).a.manager;
        MeasurementContext2.requireActive(manager);
        EventInterceptor interceptor = (EventInterceptor) this.payload;
        manager.checkOnWorkerThread();
        manager.checkInitialized();
        EventInterceptor current = manager.interceptor;
        if (interceptor != current) {
            Preconditions.checkState("EventInterceptor already set.", current == null);
        }
        manager.interceptor = interceptor;
    }

    /**
     * Kind 20. If the payload task is already canceled, the result is marked canceled and the
     * continuation never runs. Otherwise the continuation's return value becomes the result, and
     * any exception it throws becomes the result's exception instead.
     */
    private final void runTaskAndComplete() {
        Task task = (Task) this.payload;
        boolean canceled = task.isCanceled();
        ContinuationRunner runner = (ContinuationRunner) this.target;
        if (canceled) {
            runner.result.setCanceled();
            return;
        }
        Object result;
        try {
            result = runner.continuation.then(task);
        } catch (RuntimeExecutionException runtimeExecutionException) {
            if (runtimeExecutionException.getCause() instanceof Exception) {
                runner.result.setException((Exception) runtimeExecutionException.getCause());
                return;
            }
            runner.result.setException(runtimeExecutionException);
            return;
        } catch (Exception exception) {
            runner.result.setException(exception);
            return;
        }
        runner.result.setResult(result);
    }

    /**
     * Kind 21. The continuation takes the payload task and returns a new Task. The chain then
     * listens to that task for success, failure and cancellation, so its own result follows the
     * returned task.
     */
    private final void runContinuationAndChain() {
        TaskChain chain = (TaskChain) this.target;
        Task task;
        try {
            task = (Task) chain.continuation.then((Task) this.payload);
        } catch (RuntimeExecutionException runtimeExecutionException) {
            if (runtimeExecutionException.getCause() instanceof Exception) {
                chain.result.setException((Exception) runtimeExecutionException.getCause());
                return;
            }
            chain.result.setException(runtimeExecutionException);
            return;
        } catch (Exception exception) {
            chain.result.setException(exception);
            return;
        }
        // A null return is reported through chain.onFailure, whereas exceptions thrown by the
        // continuation go straight to chain.result.setException.
        if (task == null) {
            chain.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // The immediate executor runs the chain's callbacks on whichever thread completes the
        // returned task, with no extra hop.
        TaskExecutor executor = TaskExecutors.immediate;
        task.addOnSuccessListener(executor, chain);
        task.addOnFailureListener(executor, chain);
        task.addOnCanceledListener(executor, chain);
    }

    /**
     * Kind 22. The listener is read and invoked while holding the holder's lock, so a concurrent
     * clear of the field cannot take effect in the middle of a call. A null listener means nothing
     * is notified.
     */
    private final void notifyCompleteListener() {
        synchronized (((OnCompleteHolder) this.target).lock) {
            CompleteListener listener = ((OnCompleteHolder) this.target).listener;
            if (listener != null) {
                listener.onComplete((Task) this.payload);
            }
        }
    }

    /**
     * Kind 23. It is only valid for a failed task, because the task's exception must be non-null
     * before the listener receives it. The listener is read and called under the holder's lock.
     */
    private final void notifyFailureListener() {
        synchronized (((OnFailureHolder) this.target).lock) {
            FailureListener listener = ((OnFailureHolder) this.target).listener;
            if (listener != null) {
                Exception exception = ((Task) this.payload).getException();
                Preconditions.checkNotNull(exception);
                listener.onFailure(exception);
            }
        }
    }

    /**
     * Kind 24. The listener receives the payload task's result while the holder's lock is held. A
     * null listener is skipped.
     */
    private final void notifySuccessListener() {
        synchronized (((OnSuccessHolder) this.target).lock) {
            SuccessListener listener = ((OnSuccessHolder) this.target).listener;
            if (listener != null) {
                listener.onSuccess(((Task) this.payload).getResult());
            }
        }
    }

    /**
     * Kind 25. The payload task's result is passed to a continuation that returns a new Task.
     * getResult() is called inside the try, so a failure raised while reading the result goes
     * through the same catches as one thrown by the continuation.
     */
    private final void runContinuationOnCancel() {
        ContinuationTask continuationTask = (ContinuationTask) this.target;
        Task task;
        try {
            task = continuationTask.continuation.then(((Task) this.payload).getResult());
        } catch (RuntimeExecutionException runtimeExecutionException) {
            if (runtimeExecutionException.getCause() instanceof Exception) {
                continuationTask.onFailure((Exception) runtimeExecutionException.getCause());
                return;
            }
            continuationTask.onFailure(runtimeExecutionException);
            return;
        } catch (CancellationException cancellationException) {
            continuationTask.onCanceled();
            return;
        } catch (Exception exception) {
            continuationTask.onFailure(exception);
            return;
        }
        // A null returned Task is treated as a failure. Otherwise the continuation task attaches
        // to the returned task through the immediate executor, so it completes when that task
        // does.
        if (task == null) {
            continuationTask.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        TaskExecutor executor = TaskExecutors.immediate;
        task.addOnSuccessListener(executor, continuationTask);
        task.addOnFailureListener(executor, continuationTask);
        task.addOnCanceledListener(executor, continuationTask);
    }

    /**
     * Kind 26. target is the Callable and payload is the TaskSource that receives its outcome.
     */
    private final void runCallable() {
        TaskSource source = (TaskSource) this.payload;
        try {
            source.setResult(((Callable<?>) this.target).call());
            return;
        } catch (Exception exception) {
            source.setException(exception);
            return;
        } catch (Throwable throwable) {
            source.setException(new RuntimeException(throwable));
            return;
        }
    }

    @Override
    public final void run() {
        // Kinds 0 to 28 each have a case. Any other value, including negative numbers, takes the
        // default branch.
        switch (this.kind) {
            default: {
                // The default branch wraps the payload DataHolder for the service's data-changed
                // callback.
                DataHolder dataHolder = (DataHolder) this.payload;
                DataHolderWrapper dataHolderWrapper = new DataHolderWrapper(dataHolder);
                try {
                    ((ServiceDispatcher) this.target).service.onDataChanged(dataHolderWrapper);
                } finally {
                    // The wrapper is released in finally, so it is freed even when onDataChanged
                    // throws.
                    dataHolderWrapper.release();
                }
                return;
            }
            case 28: {
                // Kind 28. The callback is delivered first to the service and then to the
                // service's delegate, in that order.
                ServiceDispatcher dispatcher = (ServiceDispatcher) this.target;
                ServiceConfig service = dispatcher.service;
                ResultCallback callback = (ResultCallback) this.payload;
                callback.dispatchTo(service);
                callback.dispatchTo(dispatcher.service.delegate);
                return;
            }
            case 27: {
                ((ServiceDispatcher) this.target).service.onMessageReceived((ResultListener) this.payload);
                return;
            }
            case 26: {
                this.runCallable();
                return;
            }
            case 25: {
                this.runContinuationOnCancel();
                return;
            }
            case 24: {
                this.notifySuccessListener();
                return;
            }
            case 23: {
                this.notifyFailureListener();
                return;
            }
            case 22: {
                this.notifyCompleteListener();
                return;
            }
            case 21: {
                this.runContinuationAndChain();
                return;
            }
            case 20: {
                this.runTaskAndComplete();
                return;
            }
            case 19: {
                this.setEventInterceptor();
                return;
            }
            case 18: {
                // Kind 18. Queues the target Runnable on the payload store and flushes the queue.
                // This must run on the store's worker thread.
                EventStore store = (EventStore) this.payload;
                store.ensureInitialized();
                store.scheduler().checkOnWorkerThread();
                // The pending list is created lazily on first use, so it can be null until a task
                // is queued.
                if (store.pendingTasks == null) {
                    store.pendingTasks = new ArrayList<>();
                }
                store.pendingTasks.add((Runnable) this.target);
                store.flushPendingTasks();
                return;
            }
            case 17: {
                // Kind 17 handles a service disconnect. The branch acts only when a client is
                // still set, so a second disconnect notice for the same connection does nothing.
                MeasurementContext serviceContext = ((ConnectionState) this.target).service;
                serviceContext.checkOnWorkerThread();
                if (serviceContext.client != null) {
                    // The client is cleared before connect() runs, so the reconnect starts from an
                    // empty client.
                    serviceContext.client = null;
                    serviceContext.logger().verbose.logValue((ComponentName) this.payload,
                            "Disconnected from device MeasurementService");
                    serviceContext.checkOnWorkerThread();
                    serviceContext.connect();
                }
                return;
            }
            case 16: {
                this.sendCurrentScreen();
                return;
            }
            case 15: {
                // Kind 15. Merges a proposed DmaConsent with the one stored in preferences under
                // "dma_consent_settings". A lower source number takes precedence.
                ScopedComponent component = (AppMeasurementManager) this.target;
                ConsentSettings settings = component.settings();
                settings.checkOnWorkerThread();
                settings.checkOnWorkerThread();
                DmaConsent stored = DmaConsent.parse(settings.getPreferences().getString("dma_consent_settings", null));
                DmaConsent proposed = (DmaConsent) this.payload;
                int storedSource = stored.source;
                ConsentState defaultState = ConsentState.NONE;
                int proposedSource = proposed.source;
                // The proposed value replaces the stored one when its source is less than or equal
                // to the stored source. For example, a stored 30 and a proposed -10 saves the
                // proposal, while a stored -10 and a proposed 30 is only logged. An equal source
                // overwrites.
                if (proposedSource <= storedSource) {
                    SharedPreferences.Editor editor = settings.getPreferences().edit();
                    editor.putString("dma_consent_settings", proposed.serialized);
                    editor.apply();
                    ((MeasurementContext2) component.owner).getServiceContext().refreshConsent(false);
                } else {
                    AppLogger logger = component.logger();
                    Integer source = proposedSource;
                    logger.info.logValue(source, "Lower precedence consent source ignored, proposed source");
                }
                return;
            }
            case 14: {
                ((AppMeasurementManager) this.target).setMeasurementEnabled((Boolean) this.payload, true);
                return;
            }
            case 13: {
                // Kind 13. Works out the current session id, sending it to the payload callback
                // when one is found and null otherwise.
                AppMeasurementManager manager = (AppMeasurementManager) this.target;
                ScopedComponent session = manager.session();
                W4.z0.get();
                MeasurementContext2 sessionOwner = (MeasurementContext2) session.owner;
                Long sessionId;
                // The id is null in three cases: the session-id feature is off, analytics storage
                // consent is not granted, or the stored session has expired or holds 0. A stored 0
                // is treated as having no id.
                if (sessionOwner.config.isEnabled(null, FeatureFlags.SESSION_ID)) {
                    if (!session.settings().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        session.logger().warn.log("Analytics storage consent denied; will not get session id");
                        sessionId = null;
                    } else {
                        ConsentSettings settings = session.settings();
                        if (!settings.isSessionExpired(System.currentTimeMillis())
                                && session.settings().sessionId.get() != 0L) {
                            sessionId = session.settings().sessionId.get();
                        } else {
                            sessionId = null;
                        }
                    }
                } else {
                    session.logger().warn.log("getSessionId has been disabled.");
                    sessionId = null;
                }
                MeasurementContext2 owner = (MeasurementContext2) manager.owner;
                d0_2 callback = (d0_2) this.payload;
                // A found id goes out through the utils helper, which must be initialized first.
                if (sessionId != null) {
                    MeasurementUtils utils = owner.utils;
                    MeasurementContext2.requireInitialized(utils);
                    utils.sendLong(callback, sessionId);
                } else {
                    // With no id, null is passed to the callback directly, and a RemoteException
                    // from that call is only logged.
                    try {
                        callback.i(null);
                    } catch (RemoteException remoteException) {
                        AppLogger logger = owner.logger;
                        MeasurementContext2.requireReady(logger);
                        logger.error.logValue(remoteException, "getSessionId failed with exception");
                    }
                }
                return;
            }
            case 12: {
                // Kind 12. The store is initialized first. A conditional property whose value is
                // null is cleared, and one with a value is set.
                ServiceEndpoint endpoint = (ServiceEndpoint) this.target;
                endpoint.store.ensureInitialized();
                ConditionalUserProperty conditionalProperty = (ConditionalUserProperty) this.payload;
                Object value = conditionalProperty.userAttribute.getValue();
                EventStore store = endpoint.store;
                // Both paths need a non-null appId and an existing AppMetadata for it. If no
                // metadata is stored for that app, nothing happens and nothing is logged.
                if (value == null) {
                    String appId = conditionalProperty.appId;
                    Preconditions.checkNotNull(appId);
                    AppMetadata appMetadata = store.getAppMetadata(appId);
                    if (appMetadata != null) {
                        store.clearConditionalProperty(conditionalProperty, appMetadata);
                    }
                } else {
                    String appId = conditionalProperty.appId;
                    Preconditions.checkNotNull(appId);
                    AppMetadata appMetadata = store.getAppMetadata(appId);
                    if (appMetadata != null) {
                        store.setConditionalProperty(conditionalProperty, appMetadata);
                    }
                }
                return;
            }
            case 11: {
                // Kind 11. The one-time start-up of the measurement context on its worker thread.
                // It builds and installs components, initializes utils, settings and identity,
                // resolves default consent, checks app ids, and finally starts collection and the
                // service connection.
                MeasurementContext2 measurement = (MeasurementContext2) this.target;
                EventLogger scheduler = measurement.scheduler;
                MeasurementContext2.requireReady(scheduler);
                scheduler.checkOnWorkerThread();
                // The device info, identity, metadata and service-context components are created
                // and stored on the context in this order before the three inline initializations
                // below read them.
                DeviceInfo2 deviceInfo = new DeviceInfo2(measurement);
                deviceInfo.setUp();
                measurement.deviceInfo = deviceInfo;
                UploadParams params = (UploadParams) this.payload;
                // The identity records the creation time from the upload params, and its cached
                // timestamp and value start cleared.
                long creationTime = params.creationTime;
                AppIdentity appIdentity = new AppIdentity(measurement);
                appIdentity.cachedTimestamp = 0L;
                appIdentity.cachedValue = null;
                appIdentity.creationTime = creationTime;
                appIdentity.initialize();
                measurement.identity = appIdentity;
                MetadataHolder metadataHolder = new MetadataHolder(measurement);
                metadataHolder.initialize();
                measurement.metadataHolder = metadataHolder;
                MeasurementContext serviceContext = new MeasurementContext(measurement);
                serviceContext.initialize();
                measurement.serviceContext = serviceContext;

                MeasurementUtils utils = measurement.utils;
                // Each inline initialization starts with a guard, so running this kind twice on
                // the same context throws instead of setting state up again.
                if (utils.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                utils.checkOnWorkerThread();
                // A random id of 0 is redrawn once. If the second draw is also 0, a notice is
                // logged and that value is stored.
                Random random = new SecureRandom();
                long nextLong = random.nextLong();
                if (nextLong == 0L) {
                    nextLong = random.nextLong();
                    if (nextLong == 0L) {
                        utils.logger().notice.log("Utils falling back to Random for random id");
                    }
                }
                utils.randomId.set(nextLong);
                MeasurementContext2 utilsOwner = (MeasurementContext2) utils.owner;
                // Each finished component bumps the shared counter. Its total is compared with
                // expectedComponents further down.
                utilsOwner.initializedComponents.incrementAndGet();
                utils.initialized = true;

                ConsentSettings settings = measurement.settings;
                if (settings.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                settings.prefs = ((MeasurementContext2) settings.owner).context
                        .getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
                // The stored flag is read before it is written, so hasBeenOpened stays false for
                // the whole first run and becomes true on later runs.
                settings.hasBeenOpened = settings.prefs.getBoolean("has_been_opened", false);
                if (!settings.hasBeenOpened) {
                    SharedPreferences.Editor editor = settings.prefs.edit();
                    editor.putBoolean("has_been_opened", true);
                    editor.apply();
                }
                // Negative flag values are clamped to 0. The following argument check still
                // requires a strictly positive interval, so a flag value of 0 or below fails
                // there.
                long interval = Math.max(0L, ((Long) FeatureFlags.MONITOR_INTERVAL.get(null)).longValue());
                MeasurementInfo healthMonitor = new MeasurementInfo();
                healthMonitor.settings = settings;
                Preconditions.checkNotEmpty("health_monitor");
                Preconditions.checkArgument(interval > 0L);
                // The three health-monitor preference keys share one prefix and differ only in
                // their suffix.
                healthMonitor.startKey = "health_monitor:start";
                healthMonitor.countKey = "health_monitor:count";
                healthMonitor.valueKey = "health_monitor:value";
                healthMonitor.interval = interval;
                settings.healthMonitor = healthMonitor;
                ((MeasurementContext2) settings.owner).initializedComponents.incrementAndGet();
                settings.initialized = true;

                AppIdentity identity = measurement.identity;
                if (identity.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                MeasurementContext2 identityOwner = (MeasurementContext2) identity.owner;
                Context context = identityOwner.context;
                String resourcePackage = identityOwner.resourcePackage;
                String packageName = context.getPackageName();
                Context appContext = identityOwner.context;
                PackageManager packageManager = appContext.getPackageManager();
                // These defaults remain when PackageManager is null or a lookup fails. A
                // versionCode of Integer.MIN_VALUE means no version was read.
                String emptyAppId = "";
                String installerPackage = "unknown";
                String versionName = "Unknown";
                int versionCode = Integer.MIN_VALUE;
                if (packageManager == null) {
                    AppLogger logger = identity.logger();
                    AppIdWrapper appId = AppLogger.wrapAppId(packageName);
                    logger.error.logValue(appId,
                            "PackageManager is null, app identity information might be inaccurate. appId");
                } else {
                    try {
                        // If this lookup throws IllegalArgumentException, the error is logged and
                        // installerPackage keeps "unknown".
                        installerPackage = packageManager.getInstallerPackageName(packageName);
                    } catch (IllegalArgumentException illegalArgumentException) {
                        AppLogger logger = identity.logger();
                        AppIdWrapper appId = AppLogger.wrapAppId(packageName);
                        logger.error.logValue(appId, "Error retrieving app installer package name. appId");
                    }
                    // A null installer is recorded as "manual_install". The one named installer
                    // package compared here is recorded as an empty string, and every other
                    // installer name is kept as is.
                    if (installerPackage == null) {
                        installerPackage = "manual_install";
                    } else if ("com.android.vending".equals(installerPackage)) {
                        installerPackage = "";
                    }
                    // appName is used only in the error log when package info is not found. On
                    // that path versionName and versionCode keep their defaults.
                    String appName = "Unknown";
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
                        if (packageInfo != null) {
                            CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                            appName = !TextUtils.isEmpty(applicationLabel) ? applicationLabel.toString() : "Unknown";
                            versionName = packageInfo.versionName;
                            versionCode = packageInfo.versionCode;
                        }
                    } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                        AppLogger logger = identity.logger();
                        AppIdWrapper appId = AppLogger.wrapAppId(packageName);
                        logger.error.logValues(appId, "Error retrieving package info. appId, appName", appName);
                    }
                }
                identity.packageName = packageName;
                identity.installerPackage = installerPackage;
                identity.versionName = versionName;
                identity.versionCode = versionCode;
                identity.installTime = 0L;
                String customAppId = identityOwner.customAppId;
                // The custom app id applies only when it is non-empty and the owner's origin is
                // exactly "am".
                boolean useCustomAppId = !TextUtils.isEmpty(customAppId) && "am".equals(identityOwner.origin);
                int collectionState = identityOwner.getCollectionState();
                // Only state 0 means collection is enabled. Each other known state logs its own
                // reason, and an unexpected value also logs an internal error.
                switch (collectionState) {
                    case 0:
                        identity.logger().verbose.log("App measurement collection enabled");
                        break;
                    case 1:
                        identity.logger().info.log("App measurement deactivated via the manifest");
                        break;
                    case 2:
                        identity.logger().verbose.log("App measurement deactivated via the init parameters");
                        break;
                    case 3:
                        identity.logger().info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                        break;
                    case 4:
                        identity.logger().info.log("App measurement disabled via the manifest");
                        break;
                    case 5:
                        identity.logger().verbose.log("App measurement disabled via the init parameters");
                        break;
                    case 6:
                        identity.logger().warn.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                        break;
                    case 7:
                        identity.logger().info.log("App measurement disabled via the global data collection setting");
                        break;
                    case 8:
                        identity.logger().info.log("App measurement disabled due to denied storage consent");
                        break;
                    default:
                        identity.logger().info.log("App measurement disabled");
                        identity.logger().internalError.log("Invalid scion state in identity");
                        break;
                }
                boolean collectionEnabled = collectionState == 0;
                // Both ids start empty, and admobAppId takes the custom id when it applies.
                identity.gmpAppId = "";
                identity.admobAppId = "";
                if (useCustomAppId) {
                    identity.admobAppId = customAppId;
                }
                try {
                    String googleAppId = new AppIdReader(appContext, resourcePackage).getString("google_app_id");
                    identity.gmpAppId = !TextUtils.isEmpty(googleAppId) ? googleAppId : emptyAppId;
                    // When the resources hold a non-empty google_app_id, admobAppId is re-read
                    // from resources and replaces any custom id set just above.
                    if (!TextUtils.isEmpty(googleAppId)) {
                        AppIdReader reader = new AppIdReader(appContext, resourcePackage);
                        identity.admobAppId = reader.getString("admob_app_id");
                    }
                    if (collectionEnabled) {
                        identity.logger().verbose.logValues(identity.packageName,
                                "App measurement enabled for app package, google app id",
                                TextUtils.isEmpty(identity.gmpAppId) ? identity.admobAppId : identity.gmpAppId);
                    }
                } catch (IllegalStateException illegalStateException) {
                    AppLogger logger = identity.logger();
                    AppIdWrapper appId = AppLogger.wrapAppId(packageName);
                    logger.error.logValues(appId, "Fetching Google App Id failed with exception. appId",
                            illegalStateException);
                }
                identity.safelistedEvents = null;
                MeasurementConfig config = identityOwner.config;
                Preconditions.checkNotEmpty("analytics.safelisted_events");
                // The safelist is a string-array resource whose id comes from the metadata bundle.
                // A missing bundle, a missing key or a missing resource each leave the list null.
                BaseBundle metadata = config.getMetadata();
                Integer resourceId;
                if (metadata == null) {
                    config.logger().error.log("Failed to load metadata: Metadata bundle is null");
                    resourceId = null;
                } else if (metadata.containsKey("analytics.safelisted_events")) {
                    resourceId = metadata.getInt("analytics.safelisted_events");
                } else {
                    resourceId = null;
                }
                List<String> safelisted;
                if (resourceId != null) {
                    try {
                        String[] stringArray = ((MeasurementContext2) config.owner).context.getResources()
                                .getStringArray(resourceId);
                        if (stringArray != null) {
                            safelisted = Arrays.asList(stringArray);
                        } else {
                            safelisted = null;
                        }
                    } catch (Resources.NotFoundException notFoundException) {
                        config.logger().error.logValue(notFoundException,
                                "Failed to load string array from metadata: resource not found");
                        safelisted = null;
                    }
                } else {
                    safelisted = null;
                }
                // An empty list is only warned about and leaves safelistedEvents null. A list
                // containing even one invalid name is dropped entirely.
                if (safelisted != null) {
                    if (safelisted.isEmpty()) {
                        identity.logger().warn.log("Safelisted event list is empty. Ignoring");
                    } else {
                        // The list is only used when every entry is a valid event name.
                        boolean allValid = true;
                        for (String eventName : safelisted) {
                            if (!identity.utils().isValidName("safelisted event", eventName)) {
                                allValid = false;
                                break;
                            }
                        }
                        if (allValid) {
                            identity.safelistedEvents = safelisted;
                        }
                    }
                } else {
                    // On this branch safelisted is null, so safelistedEvents stays null.
                    identity.safelistedEvents = safelisted;
                }
                if (packageManager != null) {
                    // The instant-app flag is 1 or 0, and it is 0 whenever PackageManager is
                    // unavailable.
                    identity.instantApp = InstantApps.isInstantApp(appContext) ? 1 : 0;
                } else {
                    identity.instantApp = 0;
                }
                identityOwner.initializedComponents.incrementAndGet();
                identity.initialized = true;

                AppLogger appLogger = measurement.logger;
                MeasurementContext2.requireReady(appLogger);
                Long version = 82001L;
                LogChannel info = appLogger.info;
                info.logValue(version, "App measurement initialized, version");
                MeasurementContext2.requireReady(appLogger);
                info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                // The faster debug-mode hint is logged only when there is no custom app id. It
                // compares the app package with the debug system property read through the config.
                String appPackage = appIdentity.getAppPackage();
                if (TextUtils.isEmpty(measurement.customAppId)) {
                    // An empty app package never matches the property, so the enable hint is
                    // printed, followed by an empty package name.
                    if (TextUtils.isEmpty(appPackage) ? false
                            : utilsOwner.config.getProperty("debug.firebase.analytics.app").equals(appPackage)) {
                        MeasurementContext2.requireReady(appLogger);
                        info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        MeasurementContext2.requireReady(appLogger);
                        info.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                + appPackage);
                    }
                }
                MeasurementContext2.requireReady(appLogger);
                appLogger.debug.log("Debug-level message logging enabled");
                int expectedComponents = measurement.expectedComponents;
                AtomicInteger componentCount = measurement.initializedComponents;
                // A count mismatch is logged but does not stop start-up. measurement.initialized
                // is set to true either way.
                if (expectedComponents != componentCount.get()) {
                    MeasurementContext2.requireReady(appLogger);
                    Integer expected = measurement.expectedComponents;
                    Integer initializedCount = componentCount.get();
                    appLogger.error.logValues(expected, "Not all components initialized", initializedCount);
                }
                measurement.initialized = true;
                m0_2 initParams = params.initParams;
                EventLogger workerScheduler = measurement.scheduler;
                MeasurementContext2.requireReady(workerScheduler);
                workerScheduler.checkOnWorkerThread();
                L4_2.a();
                ConsentFlag triggerFlag = FeatureFlags.TRIGGER_REGISTRATION;
                MeasurementConfig measurementConfig = measurement.config;
                // When trigger registration is enabled and the trigger API version is 1, a
                // receiver is registered for the triggers-available action on the app context.
                if (measurementConfig.isEnabled(null, triggerFlag)) {
                    MeasurementContext2.requireInitialized(utils);
                    utils.checkOnWorkerThread();
                    if (utils.getTriggerApiVersion() == 1L) {
                        utils.checkOnWorkerThread();
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        MeasurementContext2 receiverOwner = (MeasurementContext2) utils.owner;
                        TriggerReceiver triggerReceiver = new TriggerReceiver(receiverOwner);
                        ReceiverCompat.registerReceiver(receiverOwner.context, triggerReceiver, filter, 2);
                        utils.logger().debug.log("Registered app receiver");
                    }
                }

                MeasurementContext2.requireInitialized(settings);
                // consent holds the currently stored consent state. It is replaced below only when
                // a default consent is chosen.
                ConsentState consent = settings.getConsent();
                Boolean adStorage = measurementConfig.getBoolean("google_analytics_default_allow_ad_storage");
                Boolean analyticsStorage = measurementConfig.getBoolean("google_analytics_default_allow_analytics_storage");
                long startTime = measurement.startTime;
                AppMeasurementManager manager = measurement.manager;
                ConsentState defaultConsent;
                // Manifest defaults for ad or analytics storage win when either is set and
                // settings still accept source -10. The result is a consent at source -10.
                if ((adStorage != null || analyticsStorage != null) && settings.acceptsConsentSource(-10)) {
                    defaultConsent = new ConsentState(adStorage, analyticsStorage, -10);
                } else {
                    defaultConsent = null;
                    boolean consentReset = false;
                    // Without manifest defaults, an app with a GMP app id whose stored source is
                    // one of the listed values is reset to null consents at source -10. That reset
                    // is applied directly rather than through defaultConsent.
                    if (!TextUtils.isEmpty(measurement.getIdentity().getGmpAppId())) {
                        int source = consent.source;
                        if (source == 0 || source == 30 || source == 10 || (source == 30 || source == 30 || source == 40)) {
                            MeasurementContext2.requireActive(manager);
                            manager.setConsent(new ConsentState(null, null, -10), startTime);
                            consentReset = true;
                        }
                    }
                    // Only when no reset happened, there is no GMP app id and init params were
                    // supplied is the init bundle read at source 30. It is used only if it sets at
                    // least one consent.
                    if (!consentReset && TextUtils.isEmpty(measurement.getIdentity().getGmpAppId()) && initParams != null) {
                        Bundle initBundle = initParams.E0;
                        if (initBundle != null && settings.acceptsConsentSource(30)) {
                            ConsentState bundleConsent = ConsentState.fromBundle(30, initBundle);
                            // Only use the bundle when it sets at least one consent.
                            for (Object granted : bundleConsent.consents.values()) {
                                if (granted != null) {
                                    defaultConsent = bundleConsent;
                                    break;
                                }
                            }
                        }
                    }
                }
                // A chosen default is saved to the manager and also becomes the state that
                // applyConsent receives next.
                if (defaultConsent != null) {
                    MeasurementContext2.requireActive(manager);
                    manager.setConsent(defaultConsent, startTime);
                    consent = defaultConsent;
                }
                MeasurementContext2.requireActive(manager);
                manager.applyConsent(consent);
                S3_2.a();
                // The DMA defaults follow the same precedence pattern, but the new values are
                // posted as kind 15 jobs. They are merged later against the stored source rather
                // than written here.
                if (measurementConfig.isEnabled(null, FeatureFlags.DMA_CONSENT)) {
                    settings.checkOnWorkerThread();
                    int dmaSource = DmaConsent.parse(settings.getPreferences().getString("dma_consent_settings", null)).source;
                    Boolean adUserData = measurementConfig.getBoolean("google_analytics_default_allow_ad_user_data");
                    // A manifest ad-user-data default is posted at source -10 when the stored DMA
                    // source is -10 or higher, that is, not of higher precedence.
                    if (adUserData != null && -10 <= dmaSource) {
                        MeasurementContext2.requireActive(manager);
                        DmaConsent dmaConsent = new DmaConsent(adUserData, -10, null, null);
                        manager.scheduler().post(new TaskRunnable(manager, 15, dmaConsent, false));
                    } else if (!TextUtils.isEmpty(measurement.getIdentity().getGmpAppId())
                            && (dmaSource == 0 || dmaSource == 30)) {
                        MeasurementContext2.requireActive(manager);
                        DmaConsent dmaConsent = new DmaConsent((Boolean) null, -10, (Boolean) null, (String) null);
                        manager.scheduler().post(new TaskRunnable(manager, 15, dmaConsent, false));
                    } else {
                        // Both of the following blocks run when there is no GMP app id and init
                        // params exist. The bundle DMA consent is posted only if at least one of
                        // its values is non-null.
                        if (TextUtils.isEmpty(measurement.getIdentity().getGmpAppId()) && initParams != null) {
                            Bundle initBundle = initParams.E0;
                            if (initBundle != null && 30 <= dmaSource) {
                                DmaConsent bundleConsent = DmaConsent.fromBundle(30, initBundle);
                                for (Object granted : bundleConsent.consents.values()) {
                                    if (granted != null) {
                                        MeasurementContext2.requireActive(manager);
                                        manager.scheduler().post(new TaskRunnable(manager, 15, bundleConsent, false));
                                        break;
                                    }
                                }
                            }
                        }
                        if (TextUtils.isEmpty(measurement.getIdentity().getGmpAppId()) && initParams != null) {
                            BaseBundle initBundle = initParams.E0;
                            // ad_personalization from the init bundle becomes the
                            // allow_personalized_ads user property only when no ad-personalization
                            // value is stored yet.
                            if (initBundle != null && settings.adPersonalization.get() == null) {
                                Boolean personalized = ConsentState.parseFlag(initBundle.getString("ad_personalization"));
                                if (personalized != null) {
                                    MeasurementContext2.requireActive(manager);
                                    String personalizedValue = personalized.toString();
                                    manager.setUserProperty(initParams.C0, "allow_personalized_ads", personalizedValue, false);
                                }
                            }
                        }
                    }
                }
                LongPreference firstOpenTime = settings.firstOpenTime;
                // The first-open time is written only while it is still 0, so it records the first
                // start. An app-id change further down sets it again.
                if (firstOpenTime.get() == 0L) {
                    MeasurementContext2.requireReady(appLogger);
                    Long firstOpen = startTime;
                    appLogger.verbose.logValue(firstOpen, "Persisting first open");
                    firstOpenTime.set(startTime);
                }
                MeasurementContext2.requireActive(manager);
                StorageCheck storageCheck = manager.storageCheck;
                // When the storage check applies and asks for a reset, the stored reset value in
                // settings is cleared.
                if (storageCheck.isApplicable() && storageCheck.shouldReset()) {
                    ConsentSettings checkSettings = storageCheck.owner.settings;
                    MeasurementContext2.requireInitialized(checkSettings);
                    checkSettings.resetValue.set(null);
                }
                // With uploads disabled, this branch only logs diagnostics, and only when
                // collection is enabled. Nothing is started.
                if (!measurement.isUploadEnabled()) {
                    if (measurement.isCollectionEnabled()) {
                        MeasurementContext2.requireInitialized(utils);
                        if (!utils.hasPermission("android.permission.INTERNET")) {
                            MeasurementContext2.requireReady(appLogger);
                            appLogger.error.log("App is missing INTERNET permission");
                        }
                        if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                            MeasurementContext2.requireReady(appLogger);
                            appLogger.error.log("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        Context checkContext = measurement.context;
                        // The receiver and service registration checks are skipped for instant-app
                        // callers and when the config is service side.
                        if (!PackageWrappers.forContext(checkContext).isCallerInstant() && !measurementConfig.isServiceSide()) {
                            if (!MeasurementUtils.isReceiverRegistered(checkContext)) {
                                MeasurementContext2.requireReady(appLogger);
                                appLogger.error.log("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!MeasurementUtils.isServiceRegistered(checkContext)) {
                                MeasurementContext2.requireReady(appLogger);
                                appLogger.error.log("AppMeasurementService not registered/enabled");
                            }
                        }
                        MeasurementContext2.requireReady(appLogger);
                        appLogger.error.log("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    boolean noGmpAppId = TextUtils.isEmpty(measurement.getIdentity().getGmpAppId());
                    StringPreference appInstanceId = settings.appInstanceId;
                    // Stored app ids are compared only when either a GMP app id or an AdMob app id
                    // is present.
                    boolean hasAppId = true;
                    if (noGmpAppId) {
                        AppIdentity currentIdentity = measurement.getIdentity();
                        currentIdentity.checkInitialized();
                        if (TextUtils.isEmpty(currentIdentity.admobAppId)) {
                            hasAppId = false;
                        }
                    }
                    if (hasAppId) {
                        measurement.verifyInitialized();
                        String gmpAppId = measurement.getIdentity().getGmpAppId();
                        settings.checkOnWorkerThread();
                        String storedGmpAppId = settings.getPreferences().getString("gmp_app_id", null);
                        AppIdentity currentIdentity = measurement.getIdentity();
                        currentIdentity.checkInitialized();
                        String admobAppId = currentIdentity.admobAppId;
                        settings.checkOnWorkerThread();
                        // When the stored GMP or AdMob app id no longer matches the current one,
                        // all preferences are cleared and the dependent state is reset.
                        if (MeasurementUtils.hasAppIdChanged(gmpAppId, storedGmpAppId, admobAppId,
                                settings.getPreferences().getString("admob_app_id", null))) {
                            MeasurementContext2.requireReady(appLogger);
                            appLogger.info.log("Rechecking which service to use due to a GMP App Id change");
                            settings.checkOnWorkerThread();
                            settings.checkOnWorkerThread();
                            Boolean measurementEnabled;
                            // measurement_enabled is read before the clear and written back
                            // afterwards, so this one setting survives the reset. If it was never
                            // stored, it stays absent.
                            if (settings.getPreferences().contains("measurement_enabled")) {
                                measurementEnabled = settings.getPreferences().getBoolean("measurement_enabled", true);
                            } else {
                                measurementEnabled = null;
                            }
                            SharedPreferences.Editor clearEditor = settings.getPreferences().edit();
                            clearEditor.clear();
                            clearEditor.apply();
                            if (measurementEnabled != null) {
                                settings.checkOnWorkerThread();
                                SharedPreferences.Editor restoreEditor = settings.getPreferences().edit();
                                restoreEditor.putBoolean("measurement_enabled", measurementEnabled);
                                restoreEditor.apply();
                            }
                            // After the clear, stored data is reset, the service connection is
                            // restarted, the first-open time is set to this start time and the app
                            // instance id is cleared.
                            measurement.getStore().resetData();
                            measurement.serviceContext.disconnect();
                            measurement.serviceContext.connect();
                            firstOpenTime.set(startTime);
                            appInstanceId.set(null);
                        }
                        // The current ids are stored on every run, not just after a change, so the
                        // next start compares against them.
                        String newGmpAppId = measurement.getIdentity().getGmpAppId();
                        settings.checkOnWorkerThread();
                        SharedPreferences.Editor gmpEditor = settings.getPreferences().edit();
                        gmpEditor.putString("gmp_app_id", newGmpAppId);
                        gmpEditor.apply();
                        AppIdentity latestIdentity = measurement.getIdentity();
                        latestIdentity.checkInitialized();
                        String newAdmobAppId = latestIdentity.admobAppId;
                        settings.checkOnWorkerThread();
                        SharedPreferences.Editor admobEditor = settings.getPreferences().edit();
                        admobEditor.putString("admob_app_id", newAdmobAppId);
                        admobEditor.apply();
                    }
                    // Without analytics storage consent, the stored app instance id is cleared
                    // before it is handed to the manager.
                    if (!settings.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        appInstanceId.set(null);
                    }
                    MeasurementContext2.requireActive(manager);
                    manager.setAppInstanceId(appInstanceId.get());
                    Y3_2.z0.get();
                    if (measurementConfig.isEnabled(null, FeatureFlags.REMOTE_CONFIG_CHECK)) {
                        MeasurementContext2.requireInitialized(utils);
                        // Only the presence of this class on the app's class loader is checked.
                        // When it is absent, any stored feature rollouts are logged and cleared.
                        try {
                            ((MeasurementContext2) utils.owner).context.getClassLoader()
                                    .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        } catch (ClassNotFoundException classNotFoundException) {
                            StringPreference featureRollouts = settings.featureRollouts;
                            if (!TextUtils.isEmpty(featureRollouts.get())) {
                                MeasurementContext2.requireReady(appLogger);
                                appLogger.notice.log("Remote config removed with active feature rollouts");
                                featureRollouts.set(null);
                            }
                        }
                    }
                    // Repeats the app-id presence rule from above. Collection and the service
                    // connection start only when a GMP or AdMob app id exists.
                    boolean canStart = true;
                    if (TextUtils.isEmpty(measurement.getIdentity().getGmpAppId())) {
                        AppIdentity currentIdentity = measurement.getIdentity();
                        currentIdentity.checkInitialized();
                        if (TextUtils.isEmpty(currentIdentity.admobAppId)) {
                            canStart = false;
                        }
                    }
                    if (canStart) {
                        boolean collectionEnabledNow = measurement.isCollectionEnabled();
                        SharedPreferences prefs = settings.prefs;
                        // The deferred-collection flag is written only when it has never been
                        // stored and collection is not deactivated in the manifest. The stored
                        // value is the inverse of whether collection is enabled now.
                        if (prefs == null ? true : !prefs.contains("deferred_analytics_collection")) {
                            Boolean deactivated = measurementConfig.getBoolean("firebase_analytics_collection_deactivated");
                            if (!(deactivated != null && deactivated.booleanValue())) {
                                settings.setDeferredCollection(!collectionEnabledNow);
                            }
                        }
                        if (collectionEnabledNow) {
                            MeasurementContext2.requireActive(manager);
                            manager.startCollection();
                        }
                        ActivityTracker activityTracker = measurement.activityTracker;
                        MeasurementContext2.requireActive(activityTracker);
                        activityTracker.timer.start();
                        // Requests the app instance id from the service context, then queues a job
                        // with fresh app metadata and the stored default event params to run once
                        // the connection is available.
                        measurement.getServiceContext().requestAppInstanceId(new AtomicReference<>());
                        MeasurementContext serviceConnection = measurement.getServiceContext();
                        Bundle defaultParams = settings.defaultEventParams.get();
                        serviceConnection.checkOnWorkerThread();
                        serviceConnection.checkInitialized();
                        AppMetadata appMetadata = serviceConnection.buildAppMetadata(false);
                        serviceConnection.runOnConnection(new TaskRunner(serviceConnection, appMetadata, defaultParams, 10));
                    }
                }
                L4_2.a();
                // When trigger registration is enabled and the trigger API version is 1, fetching
                // triggers runs on a new thread so it does not block this worker thread.
                if (measurementConfig.isEnabled(null, FeatureFlags.TRIGGER_REGISTRATION)) {
                    MeasurementContext2.requireInitialized(utils);
                    utils.checkOnWorkerThread();
                    if (utils.getTriggerApiVersion() == 1L) {
                        MeasurementContext2.requireActive(manager);
                        AppMeasurementManager triggerManager = manager;
                        Runnable runnable = () -> triggerManager.fetchTriggers();
                        new Thread(runnable).start();
                    }
                }
                // Marks collection as started at the end of start-up. This is set even when
                // uploads are disabled or no app id was found.
                settings.collectionStarted.set(true);
                return;
            }
            case 10: {
                // Kind 10. Sends a Bundle holding the package name to the payload service as a
                // binder transaction on the worker thread and reads a Bundle back.
                BundleTask connection = (BundleTask) this.target;
                MeasurementHolder holder = connection.holder;
                MeasurementContext2 measurement = (MeasurementContext2) holder.measurement;
                EventLogger scheduler = measurement.scheduler;
                MeasurementContext2.requireReady(scheduler);
                scheduler.checkOnWorkerThread();
                S_2 service = (S_2) this.payload;
                AppLogger logger = measurement.logger;
                Bundle request = new Bundle();
                request.putString("package_name", connection.packageName);
                try {
                    BaseProxy proxy = (T_2) service;
                    Parcel data = proxy.obtainData();
                    P_2.c(data, request);
                    Parcel reply = proxy.transact(1, data);
                    Bundle response = (Bundle) P_2.a(reply, Bundle.CREATOR);
                    // The reply parcel is recycled once the Bundle has been read. A null response
                    // is only logged.
                    reply.recycle();
                    if (response == null) {
                        MeasurementContext2.requireReady(logger);
                        logger.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception exception) {
                    MeasurementContext2.requireReady(logger);
                    String message = exception.getMessage();
                    logger.error.logValue(message, "Exception occurred while retrieving the Install Referrer");
                }
                EventLogger finalScheduler = ((MeasurementContext2) holder.measurement).scheduler;
                MeasurementContext2.requireReady(finalScheduler);
                finalScheduler.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 9: {
                ((ComponentHost) this.payload).verifyThread();
                if (ProcessChecker.isMainThread()) {
                    ((ComponentHost) this.payload).scheduler().post(this);
                } else {
                    // scheduledTime is reset to 0 before perform() runs, so only the first run
                    // after scheduling does the work. A runnable found with scheduledTime already
                    // 0 does nothing.
                    boolean scheduled = ((ScheduledTask) this.target).scheduledTime != 0L;
                    ((ScheduledTask) this.target).scheduledTime = 0L;
                    if (scheduled) {
                        ((ScheduledTask) this.target).perform();
                    }
                }
                return;
            }
            case 8: {
                ExecutorConfig config = (ExecutorConfig) this.target;
                // When network operations are forbidden, a strict-mode policy makes any network
                // access on this thread kill the process.
                if (config.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath()
                            .build());
                }
                try {
                    ((Runnable) this.payload).run();
                } catch (Throwable throwable) {
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", throwable);
                    }
                }
                return;
            }
            case 7: {
                HttpConnection connection = (HttpConnection) this.target;
                // Kind 7. The payload location is resolved against the connection's current URL,
                // so a relative location keeps the current host. The result becomes the new
                // current URL and is appended to the URL chain.
                String resolved = connection.currentUrl = URI.create(connection.url).resolve((String) this.payload).toString();
                connection.urlChain.add(resolved);
                connection.changeState(2, 3, new DispatchRunnable(this, 5));
                return;
            }
            case 6: {
                HttpConnection connection = (HttpConnection) this.target;
                RequestExecutor executor = connection.executor;
                // Kind 6. Wraps this job in a relay and submits a request runnable to the
                // connection's executor rather than doing the work here.
                RelayRunnable relay = new RelayRunnable(this, 14);
                executor.execute(new RequestRunnable(connection, relay, 1));
                return;
            }
            case 5: {
                // Kind 5 tags the thread's network traffic with the configured tag while the
                // payload runs. The previous tag is restored in finally, even when the runnable
                // throws.
                int threadStatsTag = TrafficStats.getThreadStatsTag();
                TrafficStats.setThreadStatsTag(((ThreadStatsConfig) this.target).tag);
                try {
                    ((Runnable) this.payload).run();
                } finally {
                    TrafficStats.setThreadStatsTag(threadStatsTag);
                }
                return;
            }
            case 4: {
                // Kind 4 renames the current thread and sets its priority before running the
                // payload. Neither change is undone afterwards.
                Thread.currentThread().setName("JavaCronetEngine");
                android.os.Process.setThreadPriority(((ThreadPriority) this.target).priority);
                ((Runnable) this.payload).run();
                return;
            }
            case 3: {
                EventPayload eventPayload = (EventPayload) this.payload;
                // Kind 3 delivers the payload event to the target sink.
                EventSink.deliver((EventSink) this.target, eventPayload);
                return;
            }
            case 2: {
                ((Consumer2) this.payload).accept(this.target);
                return;
            }
            case 1: {
                // Kind 1 gives the target Typeface to the holder's callback. A null callback means
                // nothing is notified.
                TypefaceCallback callback = ((TypefaceHolder) this.payload).callback;
                if (callback != null) {
                    callback.onTypefaceRetrieved((Typeface) this.target);
                }
                return;
            }
            case 0: {
                // Kind 0. Waits on the payload future for a trigger registration and then releases
                // the manager's registration slot. target is the pending registration, which
                // carries the manager and the trigger.
                EventInterceptor pending = (EventInterceptor) this.target;
                AppMeasurementManager manager = (AppMeasurementManager) pending.target;
                ResultFuture future = (ResultFuture) this.payload;
                try {
                    // Waits uninterruptibly, so an interrupt on this thread does not cut the wait
                    // short.
                    com.bumptech.glide.RxHelpers.getUninterruptibly(future);
                } catch (ExecutionException executionException) {
                    Throwable cause = executionException.getCause();
                    // On failure, as on success, the in-progress flag is cleared and the trigger
                    // queue is processed before the log, so the next queued trigger still runs.
                    manager.checkOnWorkerThread();
                    manager.triggerRegistrationInProgress = false;
                    manager.processTriggerQueue();
                    manager.logger().error.logValue(cause, "registerTriggerAsync failed with throwable");
                    return;
                } catch (RuntimeException | Error throwable) {
                    manager.checkOnWorkerThread();
                    manager.triggerRegistrationInProgress = false;
                    manager.processTriggerQueue();
                    manager.logger().error.logValue(throwable, "registerTriggerAsync failed with throwable");
                    return;
                }
                manager.checkOnWorkerThread();
                manager.triggerRegistrationInProgress = false;
                manager.processTriggerQueue();
                AppLogger logger = manager.logger();
                // On success the trigger's uri is logged at debug level.
                TriggerEvent trigger = (TriggerEvent) pending.payload;
                logger.debug.logValue(trigger.uri, "registerTriggerAsync ran. uri");
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Only kind 0 builds a helper-based description that includes the target. Every other kind
        // uses Object's default toString().
        int currentKind = this.kind;
        if (currentKind != 0) {
            return super.toString();
        }
        ToStringHelper helper = new ToStringHelper(TaskRunnable.class.getSimpleName(), 17);
        EventInterceptor holder = new EventInterceptor(18);
        ((EventInterceptor) helper.tail).target = holder;
        helper.tail = holder;
        holder.payload = (EventInterceptor) this.target;
        return helper.toString();
    }
}
