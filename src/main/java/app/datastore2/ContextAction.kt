package app.datastore2

import android.content.Context
import androidx.datastore.core.DataMigration
import bike.cowboy.protobuf.User

// The user store has no migrations.
object ContextAction : (Context) -> List<DataMigration<User>> {
    /**
     * Supplied to UserDataStore as its produceMigrations factory.
     */
    override fun invoke(context: Context): List<DataMigration<User>> = emptyList()
}
