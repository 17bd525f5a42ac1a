package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration

/**
 * A typealias of `(Context) -> List<DataMigration<T>>`.
 */
typealias ContextAction<T> = (Context) -> List<DataMigration<T>>
