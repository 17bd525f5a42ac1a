/*
 * On invocation, passes the captured flag to TheftStatusRepository.updateStolenStatus.
 */
package app.jalbevik.ui

import app.theft.TheftStatusRepository

class SetEnabledContinuation(private val result: Boolean) : suspend () -> Unit {

    override suspend fun invoke() {
        TheftStatusRepository.updateStolenStatus(result)
    }
}
