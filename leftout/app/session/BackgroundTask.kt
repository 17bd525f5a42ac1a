/*
 * Packs several unrelated callback bodies into one class: an integer kind and three untyped slots
 * (first, second, third) that each interface method casts to the types it needs. subscribe starts
 * a Nordic DFU firmware update and feeds its progress to an Rx emitter. storeEvent and apply kind
 * 3 write a transport event into SQLite, and the other apply kinds read events back or build a
 * MetricsReport. afterCompletion, onSuccess and next chain remote-config and messaging promises.
 * The constructor's argument order and kind must match the method that will be called, since a
 * wrong slot type fails with ClassCastException.
 */
package app.session

import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log

import bike.cowboy.bikedfu.DfuHelper
import bike.cowboy.protobuf.Session

import callbacks.StorageWrite

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.w_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

import configfetch.ActivationStep
import configfetch.ConfigActivator
import configstore.ConfigSnapshot
import configstore.RealtimeConnector

import continuations.StorageStep

import device.ContextHolder
import device.DeviceAddress

import dfu.ProgressListener

import encoders.PayloadFormat

import installations.AuthToken

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.functions.Function
import io.sentry.M1_2
import io.sentry.Z0_2
import io.sentry.k1_2
import io.sentry.k_2
import io.sentry.s1_2
import io.sentry.y_2

import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Arrays
import java.util.Collections

import metrics.DropReason
import metrics.DroppedEventCount
import metrics.GlobalUsage
import metrics.MetricsReport
import metrics.SourceDropCounts
import metrics.StorageUsage
import metrics.UploadWindow

import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

import persistence.DatabaseFunction
import persistence.EventDatabase
import persistence.StoreLimits
import persistence.StoredEvent

import rollouts.PublishTask
import rollouts.RolloutsPublisher

import scheduling.EventScheduler

import subscribers.StateSubscriber

import synchronization.GuardedAction

import taskutil.Promises

import tasks.CompletionStep
import tasks.Promise
import tasks.PromiseImpl
import tasks.SuccessListener
import tasks.SuccessStep

import transport.DestinationContext
import transport.Event
import transport.EventBuilder
import transport.PayloadBytes

import util.PriorityCodes

/**
 * Implements seven callback interfaces at once; apply and afterCompletion branch on kind, and the
 * other methods rely only on what the slots hold.
 */
class BackgroundTask : ObservableOnSubscribe<Any?>, Function<Any?, Any?>, GuardedAction, DatabaseFunction,
    SuccessStep, CompletionStep, SuccessListener {
    /**
     * Selects the branch in apply (3, 0, 4, anything else) and in afterCompletion (8, anything
     * else); subscribe, storeEvent, applyScope, onSuccess and next never read it.
     */
    val kind: Int
    /**
     * Untyped slots whose meaning depends on the method that reads them; each method casts them on
     * entry, so a mismatch only shows up as a ClassCastException at call time.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(kind: Int, first: Any?, third: Any?, second: String?) {
        // In this overload the third slot comes before the second, and the second must be a String
        // or null.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Overload with kind last; storeEvent calls it as BackgroundTask(store, event, context, 3),
     * which puts the store in second, the event in first and the context in third, matching what
     * apply kind 3 reads.
     */
    constructor(second: Any?, first: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.second = second
        this.first = first
        this.third = third
    }

    /**
     * Reads first as the DfuHelper, second as the device MAC string and third as the firmware zip;
     * the emitter goes to a ProgressListener so DFU progress reaches the Rx subscriber, and the
     * started controller is stored on helper.controller.
     */
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        val helper = first as DfuHelper
        val macAddress = second as String
        val zipFile = third as File

        // The notification channel is created before start because the initiator runs as a
        // foreground service with notifications left enabled.
        DfuServiceInitiator.createDfuNotificationChannel(ContextHolder.get())
    
        // listen DFU service progress
        DfuServiceListenerHelper.registerProgressListener(ContextHolder.get(), ProgressListener(ContextHolder.get(), emitter))
        // Retries up to 3 times, asks for a packet receipt notification every 6 packets, keeps the
        // bond and allows buttonless Secure DFU; the service class comes from helper.service at
        // run time.
        helper.controller = DfuServiceInitiator(DeviceAddress(macAddress).address)
            .setDeviceName("Velo")
            .setForceDfu(true)
            .setKeepBond(true)
            .setForeground(true)
            .setNumberOfRetries(3)
            .setPacketsReceiptNotificationsEnabled(true)
            .setPacketsReceiptNotificationsValue(6)
            .setDisableNotification(false)
            .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
            .setZip(zipFile.path)
            .start(ContextHolder.get(), helper.service.javaClass)
    }

    /**
     * Reads second as the EventScheduler, first as the DestinationContext and third as the Event;
     * the insert runs inside the store's transaction, upload work is scheduled afterwards, and the
     * method returns null.
     */
    override fun storeEvent(): Any? {
        val scheduler = second as EventScheduler
        val store = scheduler.eventDatabase as EventDatabase
        val context = first as DestinationContext
        val event = third as Event
        
        com.bumptech.glide.g_2.s("SQLiteEventStore",
                "Storing event with priority=%s, name=%s for destination %s",
                arrayOf<Any?>(context.priority(), event.transportName(), context.backendName()))
        // The transaction runs apply kind 3, which returns the new events row id, or -1 when the
        // database has reached its size limit.
        val newRowId = store.inTransaction(BackgroundTask(store, event, context, 3)) as Long
        // A result below 1 marks an insert that was refused.
        if (newRowId >= 1L) {
            StoredEvent(newRowId, context, event)
        }
        // Upload work is scheduled for the context on every call, including when the event was
        // dropped.
        scheduler.workScheduler.schedule(context, 1)
        return null
    }

    /**
     * Branches on kind: 3 inserts an event (t is the transaction's SQLiteDatabase), 0 rebuilds a
     * Session, 4 decodes event rows from a cursor, and anything else turns drop-count rows into a
     * MetricsReport.
     */
    override fun apply(t: Any?): Any? {
        // Shared by the size check in kind 3 and by status code 2 in the drop-count branch.
        val cacheFull = DropReason.CACHE_FULL
        return when (kind) {
            3 ->{
                val db = t as SQLiteDatabase
                val store = second as EventDatabase
                val pageCount = store.database().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val pageSize = store.database().compileStatement("PRAGMA page_size").simpleQueryForLong()
                val approximateSize = pageSize * pageCount
                val limits = store.limits
                val maxSize = limits.maxStorageBytes
                val event = first as Event
                // At or above the limit nothing is written: one CACHE_FULL drop is recorded under
                // the event's transport name and -1 is returned, which storeEvent reads as a
                // refused insert.
                if (approximateSize >= maxSize) {
                    store.recordDropped(1L, cacheFull, event.transportName())
                    -1L
                } else {
                    val context = third as DestinationContext
                    // Reuses the transport_contexts row found for this context; otherwise a new
                    // row is inserted with next_request_ms 0, and its row id becomes the context
                    // id.
                    val contextId = EventDatabase.findContextId(db, context) ?: run {
                        val contentValues = ContentValues()
                        contentValues.put("backend_name", context.backendName())
                        contentValues.put("priority", PriorityCodes.toCode(context.priority()))
                        contentValues.put("next_request_ms", 0)
                        if (context.extras() != null) {
                            // Extras are stored Base64-encoded with flag 0 (default encoding with
                            // line breaks); when extras are null the column is left unset.
                            contentValues.put("extras", Base64.encodeToString(context.extras(), 0))
                        }
                        db.insert("transport_contexts", null, contentValues)
                    }
                    val payload = event.payload().bytes
                    val maxBlobSize = limits.maxBlobBytes
                    // A payload exactly maxBlobBytes long still counts as inline.
                    val inline = payload.size <= maxBlobSize
                    val eventContentValues = ContentValues().apply {
                        put("context_id", contextId)
                        put("transport_name", event.transportName())
                        put("timestamp_ms", event.eventMillis())
                        put("uptime_ms", event.uptimeMillis())
                        put("payload_encoding", event.payload().format.name)
                        put("code", event.code())
                        put("num_attempts", 0)
                        put("inline", inline)
                        // Non-inline events keep an empty payload in the events row; their bytes
                        // go to event_payloads instead.
                        put("payload", if (inline) payload else ByteArray(0))
                    }
                    val eventId = db.insert("events", null, eventContentValues)
                    // Payloads above the blob limit are stored in numbered chunks
                    if (!inline) {
                        // With a 2,500-byte payload and a 1,000-byte limit, ceil(2.5) = 3 chunks
                        // cover bytes 0–999, 1000–1999 and 2000–2499 as sequence_num 1, 2, 3;
                        // Math.min cuts the last chunk at the payload's end.
                        val chunkCount = Math.ceil(payload.size / maxBlobSize.toDouble()).toInt()
                        for (i in 1..chunkCount) {
                            val chunk = Arrays.copyOfRange(payload, (i - 1) * maxBlobSize, Math.min(i * maxBlobSize, payload.size))
                            val values = ContentValues();
                            values.put("event_id", eventId);
                            values.put("sequence_num", i);
                            values.put("bytes", chunk);
                            db.insert("event_payloads", null, values)
                        }
                    }
                    // Each metadata entry becomes one event_metadata row linked by event_id.
                    for (entry in Collections.unmodifiableMap(event.metadata()).entries) {
                        val metadataValues = ContentValues();
                        metadataValues.put("event_id", eventId);
                        metadataValues.put("name", entry.key as String?);
                        metadataValues.put("value", entry.value as String?);
                        db.insert("event_metadata", null, metadataValues)
                    }
                    // Returned as the transaction's result, which storeEvent casts to Long.
                    eventId
                }
            }
            // The incoming value is only type-checked as a Session; a new Session is built from
            // the three String slots in the order second, first, third.
            0 ->{
                t as Session
                Session(second as String, first as String, third as String)
            }
            // Reads every remaining cursor row and appends one StoredEvent per row to the
            // ArrayList in first, with third as the context for all rows; the column order read is
            // id, transport name, timestamp, uptime, encoding, payload, code, inline, and the
            // branch returns null.
            4 ->{
                val cursor = t as Cursor
                val store = second as EventDatabase
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val inline = cursor.getInt(7) != 0
                    val builder = EventBuilder()
                    builder.metadata = hashMapOf<String, String>()
                    // A null transport name throws NullPointerException, and rows read before it
                    // stay in the list.
                    builder.transportName = cursor.getString(1) ?: throw NullPointerException("Null transportName")
                    builder.eventMillis = cursor.getLong(2)
                    builder.uptimeMillis = cursor.getLong(3)
                    if (inline) {
                        val formatName = cursor.getString(4)
                        // A null encoding falls back to EventDatabase.DEFAULT_FORMAT.
                        val format = if (formatName == null) EventDatabase.DEFAULT_FORMAT else PayloadFormat(formatName)
                        builder.payload = PayloadBytes(format, cursor.getBlob(5))
                    } else {
                        val formatName = cursor.getString(4)
                        val format = if (formatName == null) EventDatabase.DEFAULT_FORMAT else PayloadFormat(formatName)
                        // Non-inline payloads are queried per event from event_payloads ordered by
                        // sequence_num, undoing the chunking done in kind 3.
                        val payloadCursor = store.database().query("event_payloads", arrayOf("bytes"), "event_id = ?", arrayOf(id.toString()), null, null, "sequence_num")
                        // Chunks are joined in sequence order
                        val byteArray = try {
                            val blobs = ArrayList<ByteArray>();
                            // The first pass collects the chunks and sums their lengths so the
                            // joined array is allocated once; chunks of 1000, 1000 and 500 bytes
                            // give 2500 bytes, copied at offsets 0, 1000 and 2000.
                            var totalLength = 0;
                            while (payloadCursor.moveToNext()) {
                                val blob = payloadCursor.getBlob(0);
                                blobs.add(blob);
                                totalLength += blob.size;
                            }
                            val joined = ByteArray(totalLength);
                            var offset = 0;
                            for (blobIndex in 0 until blobs.size) {
                                val blob = blobs[blobIndex];
                                System.arraycopy(blob, 0, joined, offset, blob.size);
                                offset += blob.size;
                            }
                            joined
                        } finally {
                            // The payload cursor is closed even when reading a blob fails.
                            payloadCursor.close();
                        }
                        builder.payload = PayloadBytes(format, byteArray)
                    }
                    // code is set only when the column is non-null; otherwise the builder keeps
                    // its default.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6);
                    }
                    val event = builder.build();
                    val context = third as DestinationContext
                    (first as ArrayList<Any?>).add(StoredEvent(id, context, event))
                }
                null
            }
            else ->{
                // Reads t as a cursor of (backend name, status code, dropped count) rows, first as
                // a HashMap that groups counts by backend, second as the store and third as
                // logRequest, whose fields are filled and then copied into the MetricsReport.
                val cursor = t as Cursor;
                val store = second as EventDatabase
                val map = first as HashMap<Any?, Any?>
                while (cursor.moveToNext()) {
                    val backendName = cursor.getString(0);
                    val statusCode = cursor.getInt(1);
                    var reason = DropReason.REASON_UNKNOWN;
                    // Status 0 maps to REASON_UNKNOWN and 1 to 6 to specific reasons; any other
                    // value is logged and also treated as REASON_UNKNOWN.
                    if (statusCode != 0) {
                        if (statusCode == 1) {
                            reason = DropReason.MESSAGE_TOO_OLD;
                        } else if (statusCode == 2) {
                            reason = cacheFull;
                        } else if (statusCode == 3) {
                            reason = DropReason.PAYLOAD_TOO_BIG;
                        } else if (statusCode == 4) {
                            reason = DropReason.MAX_RETRIES_REACHED;
                        } else if (statusCode == 5) {
                            reason = DropReason.INVALID_PAYLOD;
                        } else if (statusCode == 6) {
                            reason = DropReason.SERVER_ERROR;
                        } else {
                            com.bumptech.glide.g_2.r(statusCode, "SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN")
                        }
                    }
                    val numEventsDropped = cursor.getLong(2);
                    // A backend seen for the first time gets a new list, so repeated rows for one
                    // backend accumulate in cursor order.
                    if (!map.containsKey(backendName)) {
                        map.put(backendName, ArrayList<Any?>())
                    }
                    (map[backendName] as MutableList<Any?>).add(DroppedEventCount(numEventsDropped, reason))
                }
                
                val logRequest = third as com.google.firebase.messaging.v_2;
                
                // Each backend becomes one SourceDropCounts holding an unmodifiable view of its
                // list, appended to logRequest.B0.
                for (entry in map.entries) {
                    SourceDropCounts.version
                    ArrayList<Any?>()
                    val eventDroppedList = Collections.unmodifiableList(entry.value as List<Any?>);
                    val eventDropped = SourceDropCounts(entry.key as String?, eventDroppedList);
                    (logRequest.B0 as ArrayList<Any?>).add(eventDropped);
                }

                // now is passed with last_metrics_upload_ms to build the UploadWindow.
                val now = store.clock.time()
                
                val database = store.database();
                database.beginTransaction();
                // The read runs in a transaction that takes the first row of
                // global_log_event_state and is ended in finally whether or not the read succeeds.
                val logEventState = try {
                    val query = "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1";
                    val selectionArgs = emptyArray<String>();
                    val stateCursor = database.rawQuery(query, selectionArgs);
                    val window = try {
                        stateCursor.moveToNext()
                        val metricsUploadMs = stateCursor.getLong(0);
                        UploadWindow(metricsUploadMs, now)
                    } finally {
                        stateCursor.close();
                    }
                    database.setTransactionSuccessful();
                    window
                } finally {
                    database.endTransaction();
                }
                logRequest.A0 = logEventState;

                // Current size is computed the same way as in kind 3, but the limit comes from
                // StoreLimits.DEFAULT rather than store.limits.
                val pageCount = store.database().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val currentSize = store.database().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val maxSize = StoreLimits.DEFAULT.maxStorageBytes
                val storageUsage = StorageUsage(currentSize, maxSize)
                logRequest.C0 = GlobalUsage(storageUsage)
                // The namespace comes from the store's provider and may be null.
                logRequest.z0 = store.namespaceProvider.get() as String?

                MetricsReport(logRequest.A0 as UploadWindow, Collections.unmodifiableList(logRequest.B0 as ArrayList<Any?>),
                    logRequest.C0 as GlobalUsage, logRequest.z0 as String?)
            }
        }
    }

    /**
     * Reads first as event, second as hub and third as hint. State starts as Crashed when
     * event.b() is non-null, otherwise null, and crashedOrErrored is also set when event.c() is
     * true. A hint of type io.sentry.hints.a_2 replaces the state with Abnormal and supplies the
     * mechanism string, so it takes precedence over Crashed. With a null session nothing changes
     * and an INFO line is logged through the hub's logger.
     */
    fun applyScope(session: M1_2?) {
       val hub = second as Z0_2;
       if (session != null) {
           val event = first as k1_2;
           val exception = event.b();
           var state = if (exception != null) M1_2.b_2.Crashed else null;
           var crashedOrErrored = false;
           if (M1_2.b_2.Crashed === state || event.c()) {
               crashedOrErrored = true;
           }

           // The user agent is read through null-safe calls, so a missing B0 or D0 gives a null
           // agent.
           val agent = event.B0?.D0?.get("user-agent") as String?;

           val hint = third as y_2?;
           val hintObject = io.sentry.util.c_2.r(hint);
           var abnormalMechanism: String? = null;
           
           if (hintObject is io.sentry.hints.a_2) {
               abnormalMechanism = hintObject.c();
               state = M1_2.b_2.Abnormal;
           }
           // session.b gets a timestamp only when session.c returns true and E0 then differs from
           // Ok.
           if (session.c(state, agent, crashedOrErrored, abnormalMechanism) && session.E0 != M1_2.b_2.Ok) {
               val timestamp = k_2.l();
               session.b(timestamp);
           }
       } else {
           val logger = hub.a.getLogger();
           logger.c(s1_2.INFO, "Session is null on scope.withSession");
       }
    }

    /**
     * Kind 8 decides whether a fetched remote config should be activated; any other kind opens the
     * realtime config stream connection. Both branches work on promises held in the slots rather
     * than on task.
     */
    override fun afterCompletion(task: Promise): Any? {
        return when (kind) {
            8 ->{
                val activator = second as ConfigActivator
                val fetched = first as Promise
                val result: Promise
                // A failed fetch or a null result resolves to false without activating anything.
                if (fetched.succeeded() && fetched.result() != null) {
                    val fetchedConfig = fetched.result() as ConfigSnapshot
                    val active = third as Promise
                    // If the active-config promise failed, the comparison is skipped and
                    // activation goes ahead.
                    if (active.succeeded()) {
                        val activeConfig = active.result() as ConfigSnapshot?
                        // Nothing to activate when the fetched config is the active one
                        if (activeConfig != null && fetchedConfig.fetchTime.equals(activeConfig.fetchTime)) {
                            return Promises.resolved(false)
                        }
                    }
                    val storage = activator.storage
                    val write = StorageWrite(7, storage, fetchedConfig)
                    val executor = storage.executor
                    // The fetched config is written to storage on the storage executor,
                    // StorageStep runs after the write, and ActivationStep runs on the activator's
                    // executor only if that succeeds; the chain's promise is returned.
                    val written = Promises.call(write, executor).continueWith(executor, StorageStep(23, storage, fetchedConfig))
                    result = written.continueOnSuccess(activator.executor, ActivationStep(activator))
                } else {
                    result = Promises.resolved(false)
                }
                result
            }
            
            else ->{
                val retrySteps = RealtimeConnector.RETRY_STEPS
                val connector = second as RealtimeConnector
                val tokenTask = first as PromiseImpl
                
                val configData: Promise
                // The token is checked before the installation ID, so when both fail the token
                // error is the one reported.
                if (!tokenTask.succeeded()) {
                  configData = Promises.rejected(
                    FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for config update listener connection.", tokenTask.error())
                  );
                } else {
                  val idTask = third as PromiseImpl
                  if (!idTask.succeeded()) {
                    configData = Promises.rejected(
                      FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.", idTask.error())
                    );
                  } else {
                    // An IOException while opening the connection or setting headers returns a
                    // rejected promise straight from afterCompletion.
                    val httpURLConnection = try {
                      var url: URL?
                      try {
                        url = URL(connector.streamUrl(connector.namespace))
                      } catch (exception: MalformedURLException) {
                        Log.e("FirebaseRemoteConfig", "URL is malformed")
                        url = null
                      }
                      val connection = url!!.openConnection() as HttpURLConnection
                      val token = (tokenTask.result() as AuthToken).token()
                      // Headers carry the installation ID from the ID promise and the auth token
                      // from the token promise.
                      connector.setHeaders(connection, idTask.result() as String?, token)
                      connection
                    } catch (exception: IOException) {
                      return Promises.rejected(FirebaseRemoteConfigClientException("Failed to open HTTP stream connection", exception));
                    }
                    configData = Promises.resolved(httpURLConnection)
                  }
                }

                configData;
            }
        }
    }

    /**
     * Reads first as the active-config promise, second as the RolloutsPublisher and third as the
     * subscriber; t is only type-checked. When the active promise holds a config, its rollouts
     * state is built and a PublishTask is queued on the publisher's executor.
     */
    override fun onSuccess(t: Any?) {
        val activeTask = first as Promise;
        val subscriber = third as StateSubscriber?;
        t as ConfigSnapshot?
        val publisher = second as RolloutsPublisher;

        // FirebaseRemoteConfigException from result() or the state factory is logged as a warning
        // and swallowed instead of propagating.
        try {
          val config = activeTask.result() as ConfigSnapshot?;
          if (config != null) {
            val state = publisher.stateFactory.create(config);
            publisher.executor.execute(PublishTask(subscriber, state, 0));
          }
        } catch (exception: FirebaseRemoteConfigException) {
          Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.", exception);
        }
    }

    /**
     * Reads first as the FirebaseMessaging instance, second as the scope and third as the
     * previously stored entry; the token arrives as result, is cached, triggers a NEW_TOKEN
     * broadcast when it changed, and is returned in a resolved promise.
     */
    override fun next(result: Any?): Promise {
        val messaging = first as FirebaseMessaging
        val scope = second as String?;
        val previousToken = third as w_2?;
        val token = result as String?;
        val store = FirebaseMessaging.d(messaging.b);
        val subtype = messaging.e();
        val appVersion = messaging.i.a();
        // The store is locked while the entry built from token, app version and current time is
        // saved; when w_2.a returns null nothing is written, and commit() writes synchronously
        // inside the lock.
        synchronized(store) {
            val entry = w_2.a(token, appVersion, System.currentTimeMillis());
            if (entry != null) {
                val editor = store.a.edit();
                editor.putString(com.google.firebase.messaging.x_2.a(subtype, scope), entry);
                editor.commit();
            }
        };
        // A missing previous entry or a changed token starts the NEW_TOKEN notification.
        if ((previousToken == null || !token!!.equals(previousToken.a))) {
            val firebaseApp = messaging.a;
            firebaseApp.ensureActive();
            // Only the default app sends the NEW_TOKEN intent; other apps still get the cached
            // entry.
            if ("[DEFAULT]" == firebaseApp.name) {
                // Log level 3 is Log.DEBUG.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    firebaseApp.ensureActive();
                    val tag = "FirebaseMessaging";
                    val formatted = "Invoking onNewToken for app: " + firebaseApp.name;
                    Log.d(tag, formatted);
                }
                val intent = Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                com.google.firebase.messaging.j_2(messaging.b).b(intent);
            }
        };
        return Promises.resolved(token);
    }
}
