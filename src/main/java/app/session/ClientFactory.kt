package app.session

import android.content.Context

import listutil.Lists

object ClientFactory: (Context) -> Any? {
    override fun invoke(context: Context): Any? {
        // Builds a single Client for the context, returned inside a list.
        return Lists.of(Client(context))
    }
}
