/*
 * Runs one of several unrelated deferred jobs, chosen by the kind number fixed at construction, on
 * whatever thread calls run(). The three Object fields carry that job's inputs and are cast to the
 * types the chosen case expects, so constructor arguments must match the kind: for example a
 * Handler, a callback holder and a task for kind 0, or a pending broadcast result, a context and
 * an intent for kind 13. The jobs post a task result back to a handler, deliver request failure
 * callbacks, pace report uploads, log measurement events and properties, look up app instance ids,
 * start services, step a fling animation and update constraint proxies. Kind 2 leaves its outcome
 * in target and kind 9 in the shared reference held in payload.
 */
package app.task;

import viewsupport.ViewSupport;

import request.CallbackTask;

import app.measurement.BundleTask;
import app.measurement.ConsentType;
import app.measurement.AppInstanceIdClient;
import app.measurement.EventNameSanitizer;
import app.measurement.AppLogger;
import app.measurement.EventStore;
import app.measurement.DebugLogger;
import app.measurement.EventBuilder;
import app.measurement.UserPropertyEvent;
import app.measurement.AppInfo;
import app.measurement.ConditionalUserProperty;
import app.measurement.ConfigStore;
import app.measurement.MeasurementContext;
import app.measurement.EventParams;
import app.measurement.Event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.work.impl.background.systemalarm.ConstraintProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import com.google.android.gms.internal.measurement.Z0_2;
import com.google.android.gms.internal.measurement.d0_2;
import com.google.android.gms.internal.measurement.y_2;
import com.google.android.gms.internal.measurement.zzc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import androidx.work.Logger;

import org.chromium.net.CronetException;
import org.chromium.net.InlineExecutionProhibitedException;

import upload.UploadScheduler;
import report.UploadRecord;
import completion.UploadResponse;
import response.RequestResult;
import behavior.HeaderFlingBehavior;
import distribute.DistributeChannel;
import logs.LogGroup;
import registry.ServiceEntry;
import registry.ServiceRegistry;
import logging.ServiceLog;
import prefs.PreferenceStore;
import services.ServiceBase;
import services.ServiceManager;
import app.tasks2.TaskRunnable;
import workutil.ComponentToggler;

public final class TaskRunner implements Runnable {
    // Selects which task run() performs
    public final int kind;
    /**
     * First input of the job; its type depends on kind, for example the Task for kind 0, the
     * Intent for kind 13, or the AtomicReference that kind 9 locks and fills.
     */
    public Object payload;
    /**
     * Second input, for example the CallbackHolder for kind 0, the Thread checked by kind 2, the
     * Context for kind 13, or the AppInfo used by kinds 4, 6, 7 and 9.
     */
    public Object extra;
    /**
     * Object the job acts on, such as the Handler, CallbackTask, UploadScheduler, BundleTask or
     * MeasurementContext; kind 2 reuses it to hold an InlineExecutionProhibitedException.
     */
    public Object target;

    /**
     * Selects kind 0 and leaves all three inputs null, so payload, extra and target must be
     * assigned before run() is called.
     */
    public TaskRunner() {
        this.kind = 0;
    }

    /**
     * General constructor; the caller must pass objects of the types the chosen kind casts to, or
     * run() throws ClassCastException.
     */
    public TaskRunner(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Builds the constraint proxy job: the default case reads the intent flags, toggles the proxy
     * components through the context and then finishes the pending broadcast.
     */
    public TaskRunner(BroadcastReceiver.PendingResult pending, Context context, Intent intent) {
        this.kind = 13;
        this.payload = intent;
        this.extra = context;
        this.target = pending;
    }

    /**
     * Wraps the runnable so that it is executed only when run() is invoked on a thread other than
     * the given one.
     */
    public TaskRunner(Thread thread, Runnable runnable) {
        this.kind = 2;
        this.payload = runnable;
        this.extra = thread;
    }

    @Override
    public final void run() {
        // Used only by the EES path of kind 6; holds the evaluator call's result, forced to false
        // when that call throws zzc.
        boolean applied;
        
        switch (this.kind) {
            case 0: {
                Task task = (Task) this.payload;
                Object result = null;
                try {
                    // Any exception from call() is swallowed and leaves result null, so a failed
                    // task still posts a callback, carrying null.
                    result = task.call();
                } catch (Exception e) {
                }
                CallbackHolder holder = (CallbackHolder) this.extra;
                // The result goes back through the Handler, so the holder receives it on the
                // handler's thread rather than on the thread running this job.
                TaskRunnable runnable = new TaskRunnable(2, holder, result);
                Handler handler = (Handler) this.target;
                handler.post(runnable);
                break;
            }
            case 1: {
                CallbackTask callTask = (CallbackTask) this.target;
                try {
                    // If onFailed throws, the error is only logged and CallbackTask.finish is
                    // skipped for this request.
                    callTask.callback.onFailed(callTask.request, (RequestResult) this.payload, (CronetException) this.extra);
                    CallbackTask.finish(callTask);
                } catch (Exception e2) {
                    Log.e("s", "Exception in onFailed method", e2);
                }
                // Outside the try, so the owner's active request count drops by one whether or not
                // the callback succeeded.
                callTask.request.owner.activeRequests.decrementAndGet();
                break;
            }
            case 2: {
                Thread senseThread = (Thread) this.extra;
                // Compares against the thread recorded at construction; when run() is called on
                // that same thread the wrapped runnable is not executed at all.
                if (Thread.currentThread() == senseThread) {
                    // Running inline on the forbidden thread: keep the failure instead of running
                    this.target = new InlineExecutionProhibitedException();
                } else {
                    Runnable wrapRun = (Runnable) this.payload;
                    wrapRun.run();
                }
                break;
            }
            case 3: {
                UploadScheduler scheduler = (UploadScheduler) this.target;
                UploadRecord record = (UploadRecord) this.payload;
                UploadResponse response = (UploadResponse) this.extra;
                // The report is sent first, then the tracker counter is reset to 0 and this thread
                // sleeps, so the delay holds this worker after the send rather than before it.
                scheduler.sendReport(record, response);
                AtomicInteger gate = scheduler.tracker.counter;
                gate.set(0);
                // Base interval in milliseconds between reports at the configured rate: a rate of
                // 1 per minute gives 60000 ms, a rate of 4 gives 15000 ms.
                double nextBackOff = 60000.0d / ((double) scheduler.ratePerMinute);
                double multiplier = scheduler.backoffExponent();
                double d3 = 3600000.0d;
                // Exponential growth: with a 60000 ms base interval, backoffBase 2 and an exponent
                // of 3, the delay is 60000 * 8 = 480000 ms.
                double d5 = nextBackOff * Math.pow(scheduler.backoffBase, multiplier);
                // Capped at one hour, so base 2 with exponent 10 from 60000 ms (61440000 ms) is
                // cut to 3600000 ms.
                double d7 = Math.min(d3, d5);
                com.google.firebase.crashlytics.internal.Logger crashlyticsLogger = com.google.firebase.crashlytics.internal.Logger.getLogger();
                StringBuilder sb = new StringBuilder();
                sb.append("Delay for: ");
                Locale us = Locale.US;
                double d8 = d7 / 1000.0d;
                Object[] arr = new Object[1];
                Double dw = d8;
                arr[0] = dw;
                // Locale.US keeps the decimal point fixed whatever the device locale; a 480000 ms
                // delay is logged as "480.00 s".
                String fmt = String.format(us, "%.2f", arr);
                sb.append(fmt);
                sb.append(" s for report: ");
                String rcid = record.reportId();
                sb.append(rcid);
                String crlMsg = sb.toString();
                crashlyticsLogger.d(crlMsg, null);
                // The cast drops any fractional milliseconds.
                long maxShiftMs = (long) d7;
                try {
                    // An interruption ends the wait early and is ignored, so the job simply
                    // returns.
                    Thread.sleep(maxShiftMs);
                } catch (InterruptedException e3) {
                }
                break;
            }
            case 4: {
                BundleTask bTask = (BundleTask) this.target;
                EventStore eStore = bTask.store;
                // prepare() runs before the store is touched; kinds 5 and 7 keep the same order.
                eStore.prepare();
                ConditionalUserProperty cUser = (ConditionalUserProperty) this.payload;
                Object cVal = cUser.property.getValue();
                AppInfo aInfo = (AppInfo) this.extra;
                // A null value in the conditional property means removal; any non-null value sets
                // or replaces it.
                if (cVal == null) {
                    bTask.store.removeConditionalProperty(cUser, aInfo);
                } else {
                    bTask.store.setConditionalProperty(cUser, aInfo);
                }
                break;
            }
            case 5: {
                BundleTask dFetch = (BundleTask) this.target;
                EventStore eHome = dFetch.store;
                eHome.prepare();
                Event eObj = (Event) this.payload;
                String uName = (String) this.extra;
                // The String held in extra is passed through unchanged as the second argument.
                eHome.logEventForApp(eObj, uName);
                break;
            }
            case 6: {
                BundleTask dTask = (BundleTask) this.target;
                // Calling getClass() throws NullPointerException at once if target is null.
                dTask.getClass();
                Event eTarget = (Event) this.payload;
                String pName = eTarget.name;
                
                // Referrer campaign events are replaced by "_cmpx"
                if ("_cmp".equals(pName)) {
                    EventParams cParams = eTarget.params;
                    if (cParams != null) {
                        BaseBundle rBundle = cParams.bundle;
                        // An empty params bundle skips the check, so a "_cmp" event without
                        // parameters is logged under its own name.
                        int bSize = rBundle.size();
                        if (bSize != 0) {
                            String cisVal = rBundle.getString("_cis");
                            // Only these two _cis values trigger the rename; the new event keeps
                            // the same params, origin and timestamp, so only the name changes.
                            if ("referrer broadcast".equals(cisVal) || "referrer API".equals(cisVal)) {
                                AppLogger qAgent = dTask.store.logger();
                                String evByte = eTarget.toString();
                                qAgent.infoLog.logWithArg(evByte, "Event has been filtered ");
                                String origin = eTarget.origin;
                                long tMillis = eTarget.timestamp;
                                EventParams optCmp = eTarget.params;
                                Event dEvent = new Event("_cmpx", optCmp, origin, tMillis);
                                eTarget = dEvent;
                            }
                        }
                    }
                }
                
                EventStore eL = dTask.store;
                // Re-read because the rename above may have replaced eTarget.
                pName = eTarget.name;
                EventBuilder sEvent = eL.eventBuilder;
                EventStore.checkInitialized(eL.configStore);
                // appKey decides whether EES applies: an empty key, a missing config or one whose
                // s() is 0 all fall through to the plain log at the end of this case.
                String appId = ((AppInfo)this.extra).appKey;
                if (!TextUtils.isEmpty(appId)) {
                    ConfigStore cStore = eL.configStore;
                    Z0_2 sCfg = (Z0_2) cStore.eesConfigs.get(appId);
                    if (sCfg != null && sCfg.s() != 0) {
                        DebugLogger logAgent = eL.logger().verboseLog;
                        String vApp = ((AppInfo)this.extra).appKey;
                        logAgent.logWithArg(vApp, "EES config found for");
                        ConfigStore lStore = eL.configStore;
                        EventStore.checkInitialized(lStore);
                        y_2 rRules = null; 
                        if (!TextUtils.isEmpty(vApp)) {
                            // Looked up under the same key as the config; a config without a
                            // loaded evaluator still logs the event unchanged.
                            Object maybe = lStore.eesEvaluators.get(vApp);
                            rRules = (y_2)maybe;
                        }
                        if (rRules == null) {
                            DebugLogger oInfo = eL.logger().verboseLog;
                            oInfo.logWithArg(vApp, "EES not loaded for");
                            // No evaluator loaded: log the original event
                            dTask.logEvent(eTarget, (AppInfo)this.extra);
                            break;
                        }
                        try {
                            EventStore.checkInitialized(sEvent);
                            Bundle resParams = eTarget.params.copyBundle();
                            // Params become a map through toParameterMap, and the name may be
                            // remapped before both are handed to the evaluator.
                            HashMap<String, Object> pData = EventBuilder.toParameterMap(resParams, true);
                            String regexApp = pName; 
                            // When mapName returns null the original name is kept.
                            String modNmae = EventNameSanitizer.mapName(pName, EventNameSanitizer.sourceNames, EventNameSanitizer.targetNames);
                            if (modNmae != null) {
                                regexApp = modNmae;
                            }
                            com.google.android.gms.internal.measurement.e_2 cRef = new com.google.android.gms.internal.measurement.e_2(regexApp, eTarget.timestamp, pData);
                            // applied holds the evaluator's boolean answer for the possibly
                            // remapped event.
                            applied = rRules.b(cRef);
                        } catch (zzc dExec) {
                            AppLogger pLog = eL.logger();
                            String lId = ((AppInfo)this.extra).appId;
                            pLog.errorLog.logWithArgs(lId, "EES error. appId, eventName", pName);
                            applied = false;
                        }
                        if (applied) {
                            com.google.android.gms.internal.measurement.d_2 vEval = rRules.c;
                            // When the two values held in rRules.c differ, an event built from c.b
                            // is logged in place of the original; when they are equal the original
                            // is logged.
                            boolean isSame = vEval.b.equals(vEval.a);
                            com.google.android.gms.internal.measurement.d_2 eDet = rRules.c;
                            if (!isSame) {
                                DebugLogger lDet = eL.logger().verboseLog;
                                lDet.logWithArg(pName, "EES edited event");
                                EventStore.checkInitialized(sEvent);
                                Event tEvent = EventBuilder.toEvent(eDet.b);
                                dTask.logEvent(tEvent, (AppInfo)this.extra);
                            } else {
                                // logging original event
                                dTask.logEvent(eTarget, (AppInfo)this.extra);
                            }
                            // Further events held in c.c are logged after the main one, each
                            // converted with EventBuilder.toEvent and logged with the same
                            // AppInfo.
                            ArrayList<com.google.android.gms.internal.measurement.e_2> gParams = (ArrayList<com.google.android.gms.internal.measurement.e_2>) eDet.c;
                            boolean undeven = gParams.isEmpty();
                            if (!undeven) {
                                ArrayList<?> iList = gParams;
                                Iterator<?> iRef = iList.iterator();
                                while (true) {
                                    boolean iHas = iRef.hasNext();
                                    if (!iHas) break;
                                    com.google.android.gms.internal.measurement.e_2 cGen = (com.google.android.gms.internal.measurement.e_2) iRef.next();
                                    DebugLogger debuger = eL.logger().verboseLog;
                                    String genN = cGen.a;
                                    debuger.logWithArg(genN, "EES logging created event");
                                    EventStore.checkInitialized(sEvent);
                                    Event cogen = EventBuilder.toEvent(cGen);
                                    dTask.logEvent(cogen, (AppInfo)this.extra);
                                }
                            }
                        } else {
                            DebugLogger lDia = eL.logger().verboseLog;
                            lDia.logWithArg(pName, "EES was not applied to event");
                            dTask.logEvent(eTarget, (AppInfo)this.extra);
                        }
                        // Every EES outcome has already logged at least one event, so leaving the
                        // switch here keeps the fallback log below from running a second time.
                        break;
                    }
                }
                // No EES config for this app: log the event unchanged
                dTask.logEvent(eTarget, (AppInfo)this.extra);
                break;
            }
            case 7: {
                BundleTask gTask = (BundleTask) this.target;
                EventStore gHome = gTask.store;
                gHome.prepare();
                UserPropertyEvent mUserProp = (UserPropertyEvent) this.payload;
                Object mObj = mUserProp.getValue();
                AppInfo memInfo = (AppInfo) this.extra;
                // Removal is keyed by the property name only, while setting passes the whole
                // property object.
                if (mObj == null) {
                    gTask.store.removeUserProperty(mUserProp.name, memInfo);
                } else {
                    gTask.store.setUserProperty(mUserProp, memInfo);
                }
                break;
            }
            case 8: {
                // Same lookup as kind 9, but the id reaches the caller through
                // deliverAppInstanceId with the d0_2 from extra rather than through a shared
                // reference.
                MeasurementContext ref8 = (MeasurementContext) this.target;
                AppInfo info8 = (AppInfo) this.payload;
                d0_2 call8 = (d0_2) this.extra;
                String result8 = null;
                try {
                    MeasurementContext expr8 = ref8;
                    // Without analytics storage consent the service is never asked; the stored id
                    // is cleared and null is delivered.
                    boolean flag8 = expr8.settings().consent().isGranted(ConsentType.ANALYTICS_STORAGE);
                    if (flag8) {
                        MeasurementContext ev8 = ref8;
                        AppInstanceIdClient clnt8 = ev8.service;
                        if (clnt8 == null) {
                            MeasurementContext lang8 = ref8;
                            String msg8Str = "Failed to get app instance id";
                            lang8.logger().errorLog.log(msg8Str);
                            // Returning here still runs the finally block, so null is delivered
                            // when no service is bound.
                            return;
                        }
                        String resp8 = clnt8.getAppInstanceId(info8);
                        result8 = resp8;
                        // A null id from the service is delivered but not stored, leaving any
                        // previously stored id in place.
                        if (result8 != null) {
                            MeasurementContext disp8 = ref8;
                            disp8.identity().setAppInstanceId(result8);
                            disp8.settings().instanceIdSetting.set(result8);
                        }
                        MeasurementContext flush8 = ref8;
                        // onServiceCalled runs after each call that did not throw, including one
                        // that returned null.
                        flush8.onServiceCalled();
                    } else {
                        MeasurementContext nLog8 = ref8;
                        String warn8 = "Analytics storage consent denied; will not get app instance id";
                        nLog8.logger().warningLog.log(warn8);
                        nLog8.identity().setAppInstanceId(null);
                        nLog8.settings().instanceIdSetting.set(null);
                    }
                } catch (RemoteException exc8) {
                    MeasurementContext trace8 = ref8;
                    String target8Str = "Failed to get app instance id";
                    trace8.logger().errorLog.logWithArg(exc8, target8Str);
                } finally {
                    MeasurementContext prev8 = ref8;
                    // Runs on every path, delivering null for denied consent, a missing service or
                    // a RemoteException.
                    prev8.results().deliverAppInstanceId(result8, call8);
                }
                break;
            }
            case 9: {
                AtomicReference sense = (AtomicReference) this.payload;
                // The caller's reference doubles as the lock, so the result is written and
                // notify() issued while this thread holds the monitor that a waiter on the same
                // reference uses.
                synchronized (sense) {
                    try {
                        MeasurementContext caller = (MeasurementContext) this.target;
                        boolean flag9 = caller.settings().consent().isGranted(ConsentType.ANALYTICS_STORAGE);
                        if (flag9) {
                            MeasurementContext sLog9 = (MeasurementContext) this.target;
                            AppInstanceIdClient svc9 = sLog9.service;
                            if (svc9 == null) {
                                MeasurementContext nLog9 = (MeasurementContext) this.target;
                                String str9 = "Failed to get app instance id";
                                nLog9.logger().errorLog.log(str9);
                                return;
                            }
                            AppInfo src9 = (AppInfo) this.extra;
                            AtomicReference ref9 = (AtomicReference) this.payload;
                            String res9 = svc9.getAppInstanceId(src9);
                            // The service's answer is stored even when null, then read back from
                            // the reference for the identity and setting updates.
                            ref9.set(res9);
                            AtomicReference vRef9 = (AtomicReference) this.payload;
                            String eRef9 = (String) vRef9.get();
                            if (eRef9 != null) {
                                MeasurementContext flush9 = (MeasurementContext) this.target;
                                flush9.identity().setAppInstanceId(eRef9);
                                MeasurementContext nRef9 = (MeasurementContext) this.target;
                                nRef9.settings().instanceIdSetting.set(eRef9);
                            }
                            MeasurementContext qLog9 = (MeasurementContext) this.target;
                            qLog9.onServiceCalled();
                        } else {
                            MeasurementContext wCall9 = (MeasurementContext) this.target;
                            String bar9 = "Analytics storage consent denied; will not get app instance id";
                            wCall9.logger().warningLog.log(bar9);
                            ((MeasurementContext) this.target).identity().setAppInstanceId(null);
                            ((MeasurementContext) this.target).settings().instanceIdSetting.set(null);
                            ((AtomicReference) this.payload).set(null);
                        }
                    } catch (RemoteException exc9) {
                        MeasurementContext count9 = (MeasurementContext) this.target;
                        String fail9 = "Failed to get app instance id";
                        count9.logger().errorLog.logWithArg(exc9, fail9);
                    } finally {
                        ((AtomicReference) this.payload).notify();
                    }
                    // Returns instead of breaking; the effect is the same since nothing follows
                    // the switch.
                    return;
                }
            }
            case 10: {
                MeasurementContext szLog10 = (MeasurementContext) this.target;
                AppInfo univ10 = (AppInfo) this.payload;
                MeasurementContext manager10 = szLog10;
                AppInstanceIdClient binlog10 = manager10.service;
                // Without a bound service the default parameters are dropped after an error log;
                // nothing here retries them.
                if (binlog10 == null) {
                    MeasurementContext span10 = szLog10;
                    String rpc10 = "Failed to send default event parameters to service";
                    span10.logger().errorLog.log(rpc10);
                } else {
                    try {
                        // The Bundle in extra is forwarded together with the AppInfo in payload.
                        binlog10.setDefaultEventParameters(univ10, (Bundle) this.extra);
                    } catch (RemoteException fail10) {
                        MeasurementContext diag10 = szLog10;
                        String bann10 = "Failed to send default event parameters to service";
                        diag10.logger().errorLog.logWithArg(fail10, bann10);
                    }
                }
                break;
            }
            case 11: {
                ServiceManager sTupper = (ServiceManager) this.target;
                ArrayList<ServiceBase> cMsx = (ArrayList<ServiceBase>) this.payload;
                ArrayList<ServiceBase> mArr = (ArrayList<ServiceBase>) this.extra;
                // The pass over payload only logs that each service's configuration was updated;
                // the registry merge, disabling and starting happen in the pass over extra.
                java.util.Iterator walker = cMsx.iterator();
                while (walker.hasNext()) {
                    ServiceBase vBase = (ServiceBase) walker.next();
                    Class targetCl = vBase.getClass();
                    String cSimpler = targetCl.getSimpleName();
                    String msgLog = cSimpler + " service configuration updated.";
                    ServiceLog.debug("AppCenter", msgLog);
                }
                // Read once before the loop, so every service in this batch sees the same global
                // enabled flag.
                boolean permit = PreferenceStore.preferences.getBoolean("enabled", true);
                java.util.Iterator bDiver = mArr.iterator();
                while (bDiver.hasNext()) {
                    ServiceBase bInst = (ServiceBase) bDiver.next();
                    Map chMap = bInst.getEntries();
                    if (chMap != null) {
                        // getEntries() must return a HashMap for this cast to succeed; a null map
                        // is skipped and no entries are added to the registry for that service.
                        java.util.Iterator kIter = ((java.util.HashMap)chMap).entrySet().iterator();
                        while (kIter.hasNext()) {
                            Map.Entry enter = (Map.Entry) kIter.next();
                            ServiceRegistry sReg = sTupper.registry;
                            Object rKey = enter.getKey();
                            String idStr = (String) rKey;
                            Object rval = enter.getValue();
                            ServiceEntry seVal = (ServiceEntry) rval;
                            sReg.entries.put(idStr, seVal);
                        }
                    }
                    // With the global flag off, each service that is still enabled is disabled
                    // before being started; isEnabled is checked again inside the lock, so if
                    // another thread disabled it first only a debug line is written.
                    if (!permit) {
                        boolean diff = bInst.isEnabled();
                        if (diff) {
                            synchronized (bInst) {
                                boolean yCheck = bInst.isEnabled();
                                if (!yCheck) {
                                    String pSite = "DistributePlay";
                                    String kLog = pSite.concat(" service has already been ");
                                    String kEnd = kLog.concat("disabled");
                                    String kRoot = kEnd.concat(".");
                                    ServiceLog.debug("AppCenterDistributePlay", kRoot);
                                } else {
                                    // The distribute group is cleared and removed from the channel
                                    // and the persisted enabled_DistributePlay flag set to false;
                                    // onDisabled runs afterwards only when the service has a
                                    // channel.
                                    DistributeChannel dChan = bInst.channel;
                                    if (dChan != null) {
                                        dChan.clearGroup("group_distribute");
                                        bInst.channel.removeGroup("group_distribute");
                                    }
                                    SharedPreferences pRas = PreferenceStore.preferences;
                                    android.content.SharedPreferences.Editor edit = pRas.edit();
                                    edit.putBoolean("enabled_DistributePlay", false);
                                    // apply() writes to disk in the background, but the in-memory
                                    // preferences already hold false when it returns.
                                    edit.apply();
                                    String hPost = "DistributePlay";
                                    String rPo = hPost.concat(" service has been ");
                                    String dspp = rPo.concat("disabled");
                                    String msgEpt = dspp.concat(".");
                                    ServiceLog.debug("AppCenterDistributePlay", msgEpt);
                                    DistributeChannel nCan = bInst.channel;
                                    if (nCan != null) {
                                        bInst.onDisabled();
                                    }
                                }
                            }
                        }
                    }
                    // Every service in extra is started on the manager's channel, whether or not
                    // it was just disabled.
                    bInst.onStarted(sTupper.channel);
                    Class eClass = bInst.getClass();
                    String ebob = eClass.getSimpleName();
                    String sWire = ebob.concat(" service started from application.");
                    ServiceLog.debug("AppCenter", sWire);
                }
                java.util.Iterator temp1 = cMsx.iterator();
                // One "DistributePlay" name is added per service in either list, so two updated
                // services and one started service add three entries.
                while (temp1.hasNext()) {
                    ServiceBase seTemp = (ServiceBase) temp1.next();
                    ArrayList<String> kBlock = sTupper.startedServices;
                    String finalName = "DistributePlay";
                    kBlock.add(finalName);
                }
                java.util.Iterator temp2 = mArr.iterator();
                while (temp2.hasNext()) {
                    ServiceBase tempBase = (ServiceBase) temp2.next();
                    ArrayList<String> minBlock = sTupper.startedServices;
                    String broadName = "DistributePlay";
                    minBlock.add(broadName);
                }
                ArrayList<String> bundleRef = sTupper.startedServices;
                boolean archiveState = bundleRef.isEmpty();
                if (!archiveState) {
                    // Sent only when names were collected and the global enabled flag is true at
                    // this point; otherwise the names stay in startedServices for a later call.
                    boolean minSc = PreferenceStore.preferences.getBoolean("enabled", true);
                    if (minSc) {
                        // The names are copied and the shared list cleared before sending, so the
                        // next call starts from an empty list and later additions do not change
                        // the LogGroup already queued.
                        ArrayList<String> targRef = new ArrayList<>(bundleRef);
                        bundleRef.clear();
                        LogGroup managerLog = new LogGroup();
                        managerLog.services = targRef;
                        boolean logCheck = sTupper.config != null;
                        // configured records whether the manager had a config at send time.
                        managerLog.configured = logCheck;
                        sTupper.channel.enqueue(managerLog, "group_core");
                    }
                }
                break;
            }
            case 12: {
                // One animation frame of a header fling: this runner is the frame callback and
                // re-posts itself until the scroller stops.
                HeaderFlingBehavior slbHead = (HeaderFlingBehavior) this.target;
                CoordinatorLayout clipRect = (CoordinatorLayout) this.payload;
                android.view.View targetView = (android.view.View) this.extra;
                // With no view or no scroller nothing happens and the animation simply stops.
                if (targetView != null) {
                    if (slbHead.scroller != null) {
                        android.widget.OverScroller dissint = slbHead.scroller;
                        // computeScrollOffset advances the scroller; while it reports motion the
                        // header offset follows getCurrY and this same runner is posted again for
                        // the next frame.
                        boolean liabilityCheck = dissint.computeScrollOffset();
                        if (liabilityCheck) {
                            android.widget.OverScroller y1 = slbHead.scroller;
                            int step = y1.getCurrY();
                            slbHead.updateOffset(clipRect, targetView, step);
                            WeakHashMap fallback = ViewSupport.viewMap;
                            ((android.view.View)targetView).postOnAnimation(this);
                        } else {
                            // Once the scroll finishes, onFlingFinished runs and the runner is not
                            // posted again.
                            slbHead.onFlingFinished(clipRect, targetView);
                        }
                    }
                }
                break;
            }
            default: {
                // Reached for kind 13 from the broadcast constructor and for any other kind value
                // outside 0 to 12.
                BroadcastReceiver.PendingResult pExt = (BroadcastReceiver.PendingResult) this.target;
                Context cAssert = (Context) this.extra;
                Intent vIntent = (Intent) this.payload;
                try {
                    // Missing extras read as false, so a proxy whose flag is absent gets disabled.
                    boolean fEnabled = vIntent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean cEnabled = vIntent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean sEnabled = vIntent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean nEnabled = vIntent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    String hoist = "Updating proxies: (BatteryNotLowProxy (" + fEnabled + "), BatteryChargingProxy (" + cEnabled + "), StorageNotLowProxy (" + sEnabled + "), NetworkStateProxy (" + nEnabled + "), ";
                    Logger.get().debug(ConstraintProxyUpdateReceiver.a, hoist);
                    ComponentToggler.setComponentEnabled(cAssert, ConstraintProxy.BatteryNotLowProxy.class, fEnabled);
                    ComponentToggler.setComponentEnabled(cAssert, ConstraintProxy.BatteryChargingProxy.class, cEnabled);
                    ComponentToggler.setComponentEnabled(cAssert, ConstraintProxy.StorageNotLowProxy.class, sEnabled);
                    ComponentToggler.setComponentEnabled(cAssert, ConstraintProxy.NetworkStateProxy.class, nEnabled);
                } finally {
                    // In finally, so the pending broadcast is released even if a component toggle
                    // throws.
                    pExt.finish();
                }
                break;
            }
        }
    }
}
