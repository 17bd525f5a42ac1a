/*
 * Suspends while collecting the session store's stream, copying accessToken, client and uid into
 * SessionStore on each emission.
 */
package app.session

import kotlinx.coroutines.reactive.collect

class SessionCollector {
    suspend fun collect() {
        SessionStore.session.data().collect { session ->
            SessionStore.accessToken = session.accessToken
            SessionStore.client = session.client
            SessionStore.uid = session.uid
        }
    }
}
