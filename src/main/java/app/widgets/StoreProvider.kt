/*
 * Each call returns WorkManager for the application context.
 */
package app.widgets

import app.core2.AppHolder
import androidx.work.WorkManager

internal object StoreProvider : () -> Any? {
    override fun invoke(): Any? = WorkManager.getInstance(AppHolder.context)
}
