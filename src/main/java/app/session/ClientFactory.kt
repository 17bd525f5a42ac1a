package app.session

import android.content.Context

object ClientFactory: (Context) -> Any? {
    override fun invoke(context: Context): Any? {
        // Builds the session store's single migration for the context, returned inside a list.
        return listOf(SessionMigration(context))
    }
}
