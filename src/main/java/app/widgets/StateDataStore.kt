package app.widgets

import androidx.datastore.dataStoreFile
import androidx.datastore.dataStore
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.glance.state.GlanceStateDefinition
import bike.cowboy.coreui.State
import java.io.File
import kotlin.reflect.KClass

/**
 * The datastore delegate is keyed by storeName. State is read and written through a StateViewModel
 * for aClass.
 */
class StateDataStore<T : Any>(private val storeName: String, aClass: KClass<T>) : GlanceStateDefinition<State<T>> {
    // A corrupted file is replaced by the loading state
    private val Context.datastore by dataStore(storeName, StateViewModel(aClass), ReplaceFileCorruptionHandler<State<T>> { State.Loading() })

    /**
     * Both getLocation and getDataStore ignore fileKey, so the file and the store depend only on storeName.
     */
    override fun getLocation(context: Context, fileKey: String): File = context.dataStoreFile(storeName)

    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<State<T>> = context.datastore
}
