/*
 * Process-wide holder for a background coroutine scope, the Application and the Koin container;
 * ctx and koin are lateinit and throw if read before being assigned.
 */
package app.core2

import android.app.Application
import org.koin.core.Koin
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AppHolder {
    @JvmField
    val scope: CoroutineScope = CoroutineScope(
        Dispatchers.Default.plus(SupervisorJob()).plus(LoggingExceptionHandler(CoroutineExceptionHandler))
    )
    lateinit var ctx: Application

    @JvmStatic
    lateinit var koin: Koin

    @JvmStatic
    val context: Application
        get() = ctx
}
