/*
 * Suspends on TheftStatusRepository.fetchTheftUrl and returns its result untyped.
 */
package app.jalbevik.ui

import app.theft.TheftStatusRepository

class FetchContinuation : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return TheftStatusRepository.fetchTheftUrl()
    }
}
