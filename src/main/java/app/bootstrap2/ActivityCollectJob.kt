/*
 * Opens a Wear session on the exception endpoint and logs each received throwable through
 * WearSyncAction.crashLogger.
 */
package app.bootstrap2

import app.lorvitia.ExceptionEndpoint
import app.lorvitia.WearMessenger

internal object ActivityCollectJob {
    suspend fun run() {
        WearMessenger.createSession(ExceptionEndpoint.EXCEPTION)
            .collect(WearSyncAction.crashLogger)
    }
}
