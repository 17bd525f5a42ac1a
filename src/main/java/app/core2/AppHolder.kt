package app.core2

import app.bootstrap.BaseApplication
import org.koin.core.Koin as AppComponent
import app.util.BleScanner
import concurrency.ExceptionHandlerKey
import concurrency.ThreadPools
import scopes.ScopeFactory
import tasks.TaskScope

/**
 * Process-wide holders. ctx and koin are lateinit, so reading either before it is assigned throws.
 */
object AppHolder {
    val scope: TaskScope = ScopeFactory.create(
        ThreadPools.background.plus(BleScanner.emptyContext()).plus(LoggingExceptionHandler(ExceptionHandlerKey.key))
    )
    lateinit var ctx: BaseApplication
    lateinit var koin: AppComponent
}
