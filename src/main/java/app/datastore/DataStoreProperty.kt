package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A property delegate that encapsulates and manages a [DataStore] instance.
 *
 * @param fileName The name of the DataStore file.
 * @param serializer The serializer used to read and write the data.
 * @param corruptionHandler The handler invoked when the data cannot be read, or null.
 * @param produceMigrations A function that provides the migrations to run for the application context.
 * @param scope The CoroutineScope in which IO operations and transform functions will execute.
 */
class DataStoreProperty<T : Any>(
    private val fileName: String,
    private val serializer: Serializer<T>,
    private val corruptionHandler: ReplaceFileCorruptionHandler<T>?,
    private val produceMigrations: ContextAction<T>,
    private val scope: CoroutineScope,
) : ReadOnlyProperty<Context, DataStore<T>> {
    /**
     * Volatile so the unlocked read below sees a store published by another thread.
     */
    @Volatile
    private var store: DataStore<T>? = null
    private val lock = Object()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<T> {
        val result = store

        if (result != null) {
            return result
        }

        // Checks again under the lock, so concurrent first reads create only one DataStore for the
        // file.
        return synchronized(lock) {
            if (store == null) {
                // Uses the application context, so the store keeps no reference to thisRef itself.
                val applicationContext = thisRef.applicationContext

                // Migrations are produced once, on the first access only.
                val migrations = produceMigrations.invoke(applicationContext)

                store = DataStoreFactory.create(
                    serializer = serializer,
                    corruptionHandler = corruptionHandler,
                    migrations = migrations,
                    scope = scope
                ) { applicationContext.dataStoreFile(fileName) }
            }

            // Non-null here, because it was set just above or by an earlier caller holding the
            // lock.
            store!!
        }
    }
}
