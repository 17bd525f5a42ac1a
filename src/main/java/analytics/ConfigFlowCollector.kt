/*
 * Coroutine block that feeds every AppRuntime.config emission into ConfigCollector.
 */
package analytics

import kotlinx.coroutines.CoroutineScope
import runtime.AppRuntime

internal val collectConfigFlow: suspend CoroutineScope.() -> Unit = {
    AppRuntime.config.collect(ConfigCollector)
}
