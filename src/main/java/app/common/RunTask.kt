package app.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * Runs a startup step to its end on the calling thread, so the steps after it see what it set up.
 */
fun <T> runTask(block: suspend CoroutineScope.() -> T): T = runBlocking(block = block)
