/*
 * Builds one DataStore per delegate object, lazily, the first time the delegated property is read.
 * The volatile field gives a lock-free path once it is set. The first read takes the lock and
 * creates the store from the application context held by AppHolder, and every later read returns
 * that same store. Migrations are produced only once, at creation.
 */
package bike.cowboy.common.extensions

import android.content.Context
import androidx.annotation.Keep
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import app.core2.AppHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

@Keep
class DataStoreSingletonDelegate<T>(
    @JvmField val fileName: String,
    private val serializer: Serializer<T>,
    private val corruptionHandler: ReplaceFileCorruptionHandler<T>?,
    private val produceMigrations: (Context) -> List<DataMigration<T>>,
    private val scope: CoroutineScope,
) : ReadOnlyProperty<Any?, DataStore<T>> {
    @Volatile
    private var INSTANCE: DataStore<T>? = null
    private val lock = Any()

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): DataStore<T> =
        INSTANCE ?: synchronized(lock) {
            // This is checked again under the lock so that two threads racing past the first null
            // check create only one store.
            if (INSTANCE == null) {
                val ctx = AppHolder.context
                INSTANCE =
                    DataStoreFactory.create(
                        serializer = serializer,
                        corruptionHandler = corruptionHandler,
                        migrations = produceMigrations(ctx),
                        scope = scope,
                        produceFile = { ctx.dataStoreFile(fileName) },
                    )
            }
            INSTANCE!!
        }
}
