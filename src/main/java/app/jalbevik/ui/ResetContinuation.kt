/*
 * When invoked, suspends until the repository refreshes its lost positions.
 */
package app.jalbevik.ui

import app.theft.TheftStatusRepository

class ResetContinuation : suspend () -> Unit {

    override suspend fun invoke() {
        TheftStatusRepository.refreshLostPositions()
    }
}
