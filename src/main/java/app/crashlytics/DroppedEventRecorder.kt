/*
 * Packs three values into one object that serves four callback interfaces. The meaning of first,
 * second and longValue depends on which callback runs, so each caller must build it with the types
 * that callback casts to. As a store function it adds a dropped-event count to a SQLite table, and
 * as a guarded block it moves a destination's next call time forward. As a task continuation it
 * starts a fetch, and as a component handler it prepares a session.
 */
package app.crashlytics

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import async.TaskContinuation
import async.TaskResult
import config.FetchHandler
import deferred.ComponentHandler
import deferred.ComponentProvider
import events.DropReason
import guard.GuardedBlock
import report.SessionData
import store.EventStore
import store.NextCallTimeUpdate
import store.StoreFunction
import transport.DestinationContext
import upload.UploadScheduler

public class DroppedEventRecorder(
    val first: Any?,
    val longValue: Long,
    val second: Any?
) : ComponentHandler, GuardedBlock, StoreFunction, TaskContinuation {

    /**
     * Takes the long last and forwards to the primary constructor, so both argument orders build
     * the same object.
     */
    constructor(first: Any?, second: Any?, longValue: Long) : this(first, longValue, second)

    override fun execute(): Any? {
        val scheduler = first as UploadScheduler
        // The next call time is the scheduler clock's current time plus longValue; for example,
        // 1000 plus 500 gives 1500.
        val time = scheduler.clock.getTime() + longValue
        val store = scheduler.eventStore as EventStore
        store.runInTransaction(NextCallTimeUpdate(time, second as DestinationContext))
        return null
    }

    // Adds the dropped count to the row for this log source and reason, creating the row if absent
    override fun apply(o: Any?): Any? {
        val database = o as SQLiteDatabase
        val reason = (second as DropReason).code
        val reasonText = Integer.toString(reason)
        val logSource = first as String
        val cursor = database.rawQuery(
            "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?",
            arrayOf(logSource, reasonText)
        )
        val exists: Boolean
        try {
            // The cursor is closed even if counting throws.
            exists = cursor.count > 0
        } finally {
            cursor.close()
        }
        // For example, a row holding 3 with longValue 2 ends at 5. With no row, a new row starts
        // at 2.
        val count = longValue
        if (!exists) {
            val values = ContentValues()
            values.put("log_source", logSource)
            values.put("reason", Integer.valueOf(reason))
            values.put("events_dropped_count", java.lang.Long.valueOf(count))
            database.insert("log_event_dropped", null, values)
        } else {
            database.execSQL(
                "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + count +
                    " WHERE log_source = ? AND reason = ?",
                arrayOf<Any>(logSource, Integer.toString(reason))
            )
        }
        return null
    }

    override fun then(task: TaskResult): Any? {
        val intervals = FetchHandler.BACKOFF_INTERVALS
        val handler = first as FetchHandler
        @Suppress("UNCHECKED_CAST")
        val headers = second as HashMap<String, String>
        return handler.fetchIfNeeded(task, longValue, headers)
    }

    override fun handle(provider: ComponentProvider) {
        val component = provider.get() as LockBackend
        val sessionData = second as SessionData
        component.prepareSession(first as String, longValue, sessionData)
    }
}
