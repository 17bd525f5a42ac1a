/*
 * Stand-in for androidx.datastore:datastore-rxjava3 (androidx.datastore.rxjava3), which no
 * package registry here serves at any version; written from the app's callers, with only the
 * members they call. The store is built by the served androidx.datastore 1.0.0 DataStoreFactory.
 */
package androidx.datastore.rxjava3

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.rx3.asCoroutineDispatcher

/**
 * Builds an [RxDataStore] kept in the app's datastore directory under [fileName]; reads and
 * writes run on the I/O scheduler (Schedulers.io() unless set).
 */
class RxDataStoreBuilder<T : Any>(
    private val context: Context,
    private val fileName: String,
    private val serializer: Serializer<T>
) {
    private var ioScheduler: Scheduler = Schedulers.io()
    private var corruptionHandler: ReplaceFileCorruptionHandler<T>? = null
    private val dataMigrations = ArrayList<DataMigration<T>>()

    fun setIoScheduler(ioScheduler: Scheduler): RxDataStoreBuilder<T> {
        this.ioScheduler = ioScheduler
        return this
    }

    fun setCorruptionHandler(corruptionHandler: ReplaceFileCorruptionHandler<T>): RxDataStoreBuilder<T> {
        this.corruptionHandler = corruptionHandler
        return this
    }

    fun addDataMigration(dataMigration: DataMigration<T>): RxDataStoreBuilder<T> {
        dataMigrations.add(dataMigration)
        return this
    }

    fun build(): RxDataStore<T> {
        val scope = CoroutineScope(ioScheduler.asCoroutineDispatcher() + SupervisorJob())
        val delegate = DataStoreFactory.create(
            serializer,
            corruptionHandler,
            dataMigrations.toList(),
            scope
        ) { context.dataStoreFile(fileName) }
        return RxDataStore(delegate, scope)
    }
}
