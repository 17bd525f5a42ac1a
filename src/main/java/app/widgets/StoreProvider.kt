package app.widgets

import app.core2.AppHolder
import androidx.work.WorkManager as M_2

/**
 * Resolves its value from the application context on every call. Nothing is cached here.
 */
internal object StoreProvider : () -> Any? {
    override fun invoke(): Any? = M_2.getInstance(AppHolder.context)
}
