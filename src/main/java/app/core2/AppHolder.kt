package app.core2

import android.app.Application
import org.koin.core.Koin as AppComponent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Process-wide holders. ctx and koin are lateinit, so reading either before it is assigned throws.
 */
object AppHolder {
    @JvmField
    val scope: CoroutineScope = CoroutineScope(
        Dispatchers.Default.plus(SupervisorJob()).plus(LoggingExceptionHandler(CoroutineExceptionHandler))
    )
    lateinit var ctx: Application
    @get:JvmName("koinInstance")
    lateinit var koin: AppComponent

    @get:JvmName("currentContext")
    val context: Application get() = ctx

    @JvmStatic
    fun getContext(): Application = ctx

    fun context(): Application = ctx

    fun appContext(): Application = ctx

    fun getAppContext(): Application = ctx

    @JvmStatic
    fun getKoin(): AppComponent = koin

    fun koin(): AppComponent = koin
}
