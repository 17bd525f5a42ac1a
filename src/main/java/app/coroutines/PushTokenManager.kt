/*
 * Sends a new push token to the server and persists it, doing nothing beyond logging when it
 * equals the cached pushToken. The work waits for UserRepository's state, posts through the API
 * with RetryTransformer, and writes to the data store last.
 */
package app.coroutines

import account.UserRepository
import app.di.RetryTransformer
import app.startup.RegisterAddress
import bike.cowboy.api.requests.RequestToken
import datastore.setPreference
import kotlinx.coroutines.rx3.await
import logging.Logger2
import storage.AppDataStore

object PushTokenManager {
    var pushToken: String? = null

    suspend fun updatePushToken(token: String) {
        if (token == pushToken) {
            Logger2.log("Push token set", null)
        } else {
            // Suspends until the state stream emits a value passing TruePredicate; if the stream
            // completes first, firstOrError makes await throw.
            val isPaired = UserRepository
                .observeState()
                .filter(TruePredicate.INSTANCE)
                .firstOrError()
                .await()
            if (isPaired) {
                Logger2.log("Updating push token", null)
                // If the post still fails after retries, await throws and the preference below is
                // never written.
                UserRepository
                    .api
                    .postPushToken(RequestToken(token))
                    .compose(RetryTransformer())
                    .await()
                // Persist only after the server accepted the token
                AppDataStore.dataStore().setPreference(
                    RegisterAddress.pushTokenKey,
                    token
                )
            }
        }
    }
}
