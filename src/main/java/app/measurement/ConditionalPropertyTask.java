/*
 * Runs one of three jobs chosen by mode, using five untyped fields whose meaning depends on that
 * mode. Modes 0 and 1 ask the measurement service client for the conditional properties of a key
 * and argument. Mode 0 stores the answer in an AtomicReference and notifies threads waiting on it.
 * Mode 1 converts the answer to a list and hands it to a callback through the context's result
 * handler. Any other mode puts a running work item into the foreground and completes a
 * ResultFuture. Failures don't escape run: they become an empty list, a log entry or a failed
 * future.
 */
package app.measurement;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import app.workdb.WorkSpec;
import app.workdb.WorkSpecDao;


import work.internal.ForegroundInfo;

import processing.SubscriptionHolder;

import foreground.ForegroundIntents;

import workers.WorkerWrapper;

import futures.CancelledMarker;
import futures.ResultFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertyTask implements Runnable {
    /**
     * Holds the AtomicReference in mode 0, the callback in mode 1 and the ResultFuture in any
     * other mode; run casts every field without checking, so values that don't match the mode
     * throw ClassCastException.
     */
    public final Object callback;
    public final Object context;
    public final Object owner;
    public final Object key;
    public final Object argument;
    public final int mode;

    /**
     * The parameter order differs from the field order: obj becomes owner, obj2 callback, obj3
     * key, obj4 argument and obj5 context.
     */
    public ConditionalPropertyTask(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.mode = i;
        this.owner = obj;
        this.callback = obj2;
        this.key = obj3;
        this.argument = obj4;
        this.context = obj5;
    }

    /**
     * Fixes mode 1, the path that delivers a converted list to the callback.
     */
    public ConditionalPropertyTask(MeasurementContext measurementContext, String str, String str2, AppInfo appInfo, com.google.android.gms.internal.measurement.d0_2 appIdCallback) {
        this.mode = 1;
        this.owner = measurementContext;
        this.key = str;
        this.argument = str2;
        this.context = appInfo;
        this.callback = appIdCallback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Legacy path: the result is handed over through the AtomicReference and waiters are notified
                synchronized (((AtomicReference) this.callback)) {
                    // The finally block notifies while the monitor is still held, so a waiter
                    // wakes whether the call succeeded, found no client or threw; in the last two
                    // cases it reads an empty list.
                    try {
                        // Reading the client once into a local means the null check and the calls
                        // below use the same reference.
                        AppInstanceIdClient appInstanceIdClient = ((MeasurementContext) this.owner).serviceClient;
                        if (appInstanceIdClient != null) {
                            if (TextUtils.isEmpty(null)) {
                                ((AtomicReference) this.callback).set(appInstanceIdClient.getConditionalProperties((String) this.key, (String) this.argument, (AppInfo) this.context));
                            } else {
                                AtomicReference atomicReference = (AtomicReference) this.callback;
                                atomicReference.set(appInstanceIdClient.getConditionalPropertiesFor(null, (String) this.key, (String) this.argument));
                            }
                            ((MeasurementContext) this.owner).drainQueue();
                        } else {
                            ((MeasurementContext) this.owner).getLogger().error.logWith("(legacy) Failed to get conditional properties; not connected to service", null, (String) this.key, (String) this.argument);
                            ((AtomicReference) this.callback).set(Collections.emptyList());
                        }
                    } catch (RemoteException e2) {
                        ((MeasurementContext) this.owner).getLogger().error.logWith("(legacy) Failed to get conditional properties; remote exception", null, (String) this.key, e2);
                        ((AtomicReference) this.callback).set(Collections.emptyList());
                    } finally {
                        ((AtomicReference) this.callback).notify();
                    }
                }
                return;
            case 1:
                AppInfo appInfo = (AppInfo) this.context;
                String str = (String) this.argument;
                String str2 = (String) this.key;
                com.google.android.gms.internal.measurement.d0_2 appIdCallback = (com.google.android.gms.internal.measurement.d0_2) this.callback;
                // Starts empty, and only a successful call replaces it, so the finally block
                // delivers an empty list when there is no client or the remote call throws.
                ArrayList arrayList = new ArrayList();
                try {
                    AppInstanceIdClient appInstanceIdClient = ((MeasurementContext) this.owner).serviceClient;
                    if (appInstanceIdClient != null) {
                        arrayList = PropertyConverter.toList(appInstanceIdClient.getConditionalProperties(str2, str, appInfo));
                        ((MeasurementContext) this.owner).drainQueue();
                        // Returning inside try still runs the finally block, so the callback gets
                        // a list on every path, including the two error returns below.
                        return;
                    }
                    ((MeasurementContext) this.owner).getLogger().error.logArgs(str2, "Failed to get conditional properties; not connected to service", str);
                    return;
                } catch (RemoteException e) {
                    ((MeasurementContext) this.owner).getLogger().error.logWith("Failed to get conditional properties; remote exception", str2, str, e);
                    return;
                } finally {
                    ((MeasurementContext) this.owner).getResultHandler().deliver(appIdCallback, arrayList);
                }
            default:
                // Any Throwable, including the IllegalStateException below, completes the future
                // exceptionally instead of leaving run.
                try {
                    // A cancelled future skips the foreground setup but is still completed with
                    // null below.
                    if (!(((ResultFuture) this.callback).value instanceof CancelledMarker)) {
                        String uuid = ((UUID) this.key).toString();
                        WorkSpec workSpec = ((WorkSpecDao) ((WorkerWrapper) this.owner).workDao).getWorkSpec(uuid);
                        // A missing or finished work spec means the worker has already returned
                        // its result, so the foreground request is refused.
                        if (workSpec == null || workSpec.state.isFinished()) {
                            throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                        }
                        ((SubscriptionHolder) ((WorkerWrapper) this.owner).foregroundProcessor).setForeground(uuid, (ForegroundInfo) this.argument);
                        ((Context) this.context).startService(ForegroundIntents.create((Context) this.context, androidx.work.impl.model.WorkSpecKt.generationalId(workSpec), (ForegroundInfo) this.argument));
                    }
                    ((ResultFuture) this.callback).set(null);
                    return;
                } catch (Throwable th) {
                    ((ResultFuture) this.callback).setException(th);
                    return;
                }
        }
    }
}
