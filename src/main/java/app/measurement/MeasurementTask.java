/*
 * Runs one of several measurement or work jobs, chosen by taskType, using four untyped slots whose
 * meaning changes with the type. Types 0 and 3 build an AppInfo and pass a ConditionalPropertyTask
 * to runWhenConnected. Type 1 checks service availability, then queues a type 4 task that bundles
 * an event through the service client and hands the bytes, possibly null, to a callback. Type 2
 * fetches trigger URIs into an AtomicReference and wakes waiters; type 5 builds and logs an event;
 * any other type stores Worker progress and completes a future.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.work.Data;
import androidx.work.impl.WorkDatabase;

import com.google.android.gms.internal.measurement.d0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import app.availability.ServiceAvailability;
import app.events.EventLoggerRef;
import app.animation.BaseKeyframes;
import app.roomdb.TransactionalDatabase;
import app.workdb.WorkProgress;
import app.workdb.WorkProgressDaoImpl;
import app.workdb.WorkSpecDaoImpl;
import app.workdb.WorkSpecRecord;

import of.Preconditions;

import work.futures.ResultFuture;
import androidx.work.Logger;
import work.internal.WorkState;
import work.utils.WorkProgressUpdater;

public final class MeasurementTask implements Runnable {
    public final int taskType;
    public final Object owner;
    public final Object extra;
    public final Object payload;
    public final Object data;

    /**
     * The caller chooses taskType and must place in each slot the type that branch of run casts
     * to, or run fails with ClassCastException; for example, case 1 passes (context, event,
     * string, callback, 4), so case 4 finds the Event in data, the String in extra and the
     * callback in payload.
     */
    public MeasurementTask(Object owner, Object data, Object extra, Object payload, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
        this.data = data;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * Sets up a type 5 task: str2 goes to payload and becomes the first argument to createEvent,
     * the bundle goes to data, and str goes to extra and is later passed to logEvent.
     */
    public MeasurementTask(EventLoggerRef holder, String str, String str2, Bundle bundle) {
        this.taskType = 5;
        this.owner = holder;
        this.extra = str;
        this.payload = str2;
        this.data = bundle;
    }

    /**
     * Sets up a type 1 task; extra holds the string that later travels with the event to
     * bundleEvent.
     */
    public MeasurementTask(AppMeasurementDynamiteService appMeasurementDynamiteService, d0_2 data, Event payload, String extra) {
        this.taskType = 1;
        this.owner = appMeasurementDynamiteService;
        this.data = data;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                // For type 0, owner is an AppMeasurementManager whose owner is a
                // MeasurementContext2; the checks require the worker thread and an initialized
                // context before the AppInfo is built.
                MeasurementContext propertiesContext = ((MeasurementContext2) ((AppMeasurementManager) this.owner).owner).measurementContext();
                propertiesContext.checkOnWorkerThread();
                propertiesContext.checkInitialized();
                AppInfo appInfo = propertiesContext.buildAppInfo(false);
                AtomicReference atomicReference = (AtomicReference) this.data;
                String str = (String) this.extra;
                String str2 = (String) this.payload;
                propertiesContext.runWhenConnected(new ConditionalPropertyTask(propertiesContext, atomicReference, str, str2, appInfo, 0));
                return;
            case 1:
                MeasurementContext bundlingContext = ((AppMeasurementDynamiteService) this.owner).a.measurementContext();
                bundlingContext.checkOnWorkerThread();
                bundlingContext.checkInitialized();
                BaseKeyframes keyframes = bundlingContext.utils();
                int availability = ServiceAvailability.instance.check(12451000, ((MeasurementContext2) keyframes.owner).context);
                d0_2 appIdCallback = (d0_2) this.data;
                // Any nonzero availability result skips bundling, but the callback still receives
                // an empty byte array, so whoever waits on it always gets a reply.
                if (availability != 0) {
                    bundlingContext.logger().warn.log("Not bundling data. Service unavailable or out of date");
                    bundlingContext.utils().sendBytes(appIdCallback, new byte[0]);
                    return;
                }
                Event event = (Event) this.payload;
                String str3 = (String) this.extra;
                // Repacks the slots for type 4: the context as owner, the event as data, the
                // string as extra and the callback as payload.
                bundlingContext.runWhenConnected(new MeasurementTask(bundlingContext, event, str3, appIdCallback, 4));
                return;
            case 2:
                AtomicReference atomicReference2 = (AtomicReference) this.data;
                // The reference serves as both result holder and monitor. Every path out of the
                // try calls notify while holding it, so a waiting thread wakes whether the fetch
                // succeeded, found no client or threw.
                synchronized (atomicReference2) {
                    try {
                        MeasurementContext measurementContext = (MeasurementContext) this.owner;
                        AppInstanceIdClient appInstanceIdClient = measurementContext.client;
                        // With no client the reference is left unchanged and only an error is
                        // logged.
                        if (appInstanceIdClient == null) {
                            measurementContext.logger().error.log("Failed to get trigger URIs; not connected to service");
                        } else {
                            atomicReference2.set(appInstanceIdClient.fetchTriggerUris((AppInfo) this.extra, (Bundle) this.payload));
                            ((MeasurementContext) this.owner).markServiceUsed();
                        }
                        ((AtomicReference) this.data).notify();
                        return;
                    } catch (RemoteException e) {
                        ((MeasurementContext) this.owner).logger().error.logWith(e, "Failed to get trigger URIs; remote exception");
                        ((AtomicReference) this.data).notify();
                        return;
                    } catch (Throwable th) {
                        ((AtomicReference) this.data).notify();
                        throw th;
                    }
                }
            case 3:
                MeasurementContext callbackContext = ((AppMeasurementDynamiteService) this.owner).a.measurementContext();
                callbackContext.checkOnWorkerThread();
                callbackContext.checkInitialized();
                AppInfo callbackAppInfo = callbackContext.buildAppInfo(false);
                String str4 = (String) this.payload;
                d0_2 appIdCallback2 = (d0_2) this.data;
                String str5 = (String) this.extra;
                callbackContext.runWhenConnected(new ConditionalPropertyTask(callbackContext, str5, str4, callbackAppInfo, appIdCallback2));
                return;
            case 4:
                d0_2 appIdCallback3 = (d0_2) this.payload;
                MeasurementContext measurementContext2 = (MeasurementContext) this.owner;
                // bArr stays null when there is no client or the remote call throws, and null is
                // what the callback then receives.
                byte[] bArr = null;
                try {
                    try {
                        AppInstanceIdClient appInstanceIdClient2 = measurementContext2.client;
                        if (appInstanceIdClient2 == null) {
                            measurementContext2.logger().error.log("Discarding data. Failed to send event to service to bundle");
                        } else {
                            bArr = appInstanceIdClient2.bundleEvent((Event) this.data, (String) this.extra);
                            measurementContext2.markServiceUsed();
                        }
                    } catch (RemoteException e) {
                        measurementContext2.logger().error.logWith(e, "Failed to send event to the service to bundle");
                    }
                } catch (Throwable th) {
                    measurementContext2.utils().sendBytes(appIdCallback3, bArr);
                    throw th;
                }
                measurementContext2.utils().sendBytes(appIdCallback3, bArr);
                return;
            case 5:
                EventLoggerRef holder = (EventLoggerRef) this.owner;
                PropertyConverter converter = ((EventLogger) holder.eventLogger).propertyConverter();
                ((EventLogger) holder.eventLogger).clock().getClass();
                Event createdEvent = converter.createEvent((String) this.payload, (Bundle) this.data, "auto", System.currentTimeMillis(), false);
                EventLogger eventLogger = (EventLogger) holder.eventLogger;
                Preconditions.checkNotNull(createdEvent);
                eventLogger.logEvent(createdEvent, (String) this.extra);
                return;
            default:
                // In the default branch, payload is the future, data is the work id, extra is the
                // progress Data and owner is the WorkProgressUpdater.
                ResultFuture future = (ResultFuture) this.payload;
                UUID uuid = (UUID) this.data;
                String workSpecId = uuid.toString();
                Logger logger = Logger.get();
                String str6 = WorkProgressUpdater.TAG;
                logger.debug(str6, "Updating progress for " + uuid + " (" + ((Data) this.extra) + ")");
                WorkProgressUpdater updater = (WorkProgressUpdater) this.owner;
                WorkDatabase workDatabase = updater.workDatabase;
                // The outer transaction covers the lookup, the insert and completion of the
                // future. It is marked successful only after future.complete, so any exception
                // leaves it unmarked when endTransaction runs.
                workDatabase.beginTransaction();
                try {
                    WorkSpecRecord workSpec = ((WorkSpecDaoImpl) workDatabase.workSpecDao()).getWorkSpec(workSpecId);
                    // A missing row for the id counts as an error: the exception is caught below,
                    // logged and used to fail the future.
                    if (workSpec == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    // Progress is stored only while the work is RUNNING; in any other state a
                    // warning is logged and the future still completes with null.
                    if (workSpec.state == WorkState.RUNNING) {
                        WorkProgress progress = new WorkProgress(workSpecId, (Data) this.extra);
                        WorkProgressDaoImpl progressDao = workDatabase.workProgressDao();
                        TransactionalDatabase database = progressDao.database;
                        // The insert runs in its own nested transaction on the DAO's database,
                        // marked successful before the endTransaction in finally.
                        database.assertNotSuspendingTransaction();
                        database.beginTransaction();
                        try {
                            progressDao.insertAdapter.insert(progress);
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                        }
                    } else {
                        Logger.get().warning(str6, "Ignoring setProgressAsync(...). WorkSpec (" + uuid + ") is not in a RUNNING state.");
                    }
                    future.complete(null);
                    workDatabase.setTransactionSuccessful();
                } catch (Throwable th) {
                    try {
                        Logger.get().error(WorkProgressUpdater.TAG, "Error updating Worker progress", th);
                        future.fail(th);
                    } catch (Throwable th2) {
                        workDatabase.endTransaction();
                        throw th2;
                    }
                }
                workDatabase.endTransaction();
                return;
        }
    }
}
