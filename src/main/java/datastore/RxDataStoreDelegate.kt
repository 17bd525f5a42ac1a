/*
 * Read-only property delegate that builds an RxDataStore on first access and returns that same
 * instance afterwards. The store gets the application context from AppHolder, the given serializer
 * and IO scheduler, each migration from produceMigrations in list order, and the corruption
 * handler when one is given. Double-checked locking on a volatile field stops concurrent first
 * reads from building the store twice.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.rxjava3.RxDataStore
import androidx.datastore.rxjava3.RxDataStoreBuilder
import app.core2.AppHolder
import io.reactivex.rxjava3.core.Scheduler
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class RxDataStoreDelegate<T : Any>(
    private val fileName: String,
    private val serializer: Serializer<T>,
    private val corruptionHandler: ReplaceFileCorruptionHandler<T>?,
    @Suppress("UNCHECKED_CAST")
    private val produceMigrations: (Context) -> List<DataMigration<T>> = EmptyMigrationsProducer.EMPTY_MIGRATIONS as (Context) -> List<DataMigration<T>>,
    private val ioScheduler: Scheduler
) : ReadOnlyProperty<Any?, RxDataStore<T>> {

    @Volatile
    private var cachedStore: RxDataStore<T>? = null
    private val lock = Any()

    override fun getValue(thisRef: Any?, property: KProperty<*>): RxDataStore<T> {
        // This is the lock-free fast path once the store exists. Copying the field into a local
        // avoids a second volatile read.
        val current = cachedStore
        if (current != null) {
            return current
        }
        synchronized(lock) {
            // Double-check after acquiring the lock.
            if (cachedStore == null) {
                val appContext = AppHolder.context
                // DataStore allows only one active instance per file within a process, so each
                // fileName should have just one delegate.
                val builder = RxDataStoreBuilder(appContext, fileName, serializer)
                builder.setIoScheduler(ioScheduler)
                for (migration in produceMigrations(appContext)) {
                    builder.addDataMigration(migration)
                }
                corruptionHandler?.let { handler ->
                    builder.setCorruptionHandler(handler)
                }
                cachedStore = builder.build()
            }
            return cachedStore!!
        }
    }
}
