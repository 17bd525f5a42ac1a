/*
 * Function from a Context to an empty migration list. Its shared EMPTY_MIGRATIONS instance is the
 * default for RxDataStoreDelegate's produceMigrations.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataMigration

class EmptyMigrationsProducer : (Context) -> List<DataMigration<Any>> {

    override fun invoke(context: Context): List<DataMigration<Any>> =

        emptyList()

    companion object {
        val EMPTY_MIGRATIONS = EmptyMigrationsProducer()
    }
}
