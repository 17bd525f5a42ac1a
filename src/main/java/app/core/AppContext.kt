package app.core

import android.app.Application
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.Koin

/**
 * The application, its Koin container and a process-wide scope. BaseApplication sets application
 * first thing in onCreate and koin once Koin is started; reading either before that throws.
 */
object AppContext {
    lateinit var application: Application
    lateinit var koin: Koin

    /** Lives as long as the process; a failed child does not cancel the others. */
    val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun context(): Context = application

    fun get(): Context = application
}
