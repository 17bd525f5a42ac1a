/*
 * Loads the last stored push token into PushTokenManager, then fetches the current Firebase
 * Messaging token and passes it to updatePushToken. The stored value must be set first, because
 * updatePushToken compares against it to skip an unchanged token.
 */
package app.coroutines

import app.drawing.AppUtils
import app.startup.RegisterAddress
import com.google.firebase.messaging.FirebaseMessaging
import datastore.preferenceFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx3.await
import storage.AppDataStore

class PushTokenFetchJob {
    suspend fun run() {
        // Last stored token, used to skip re-sending an unchanged one
        val preference =
            AppDataStore.dataStore().preferenceFlow(RegisterAddress.pushTokenKey, "").first() as String
        // An empty string here never equals a real token, so a first run always proceeds to the
        // update path.
        PushTokenManager.pushToken = preference
        // toSingle is resolved from AppUtils' scope and converts the Firebase task into an Rx
        // Single.
        val single = with(AppUtils) { FirebaseMessaging.getInstance().token.toSingle() }
        val token = single.await() as String
        PushTokenManager.updatePushToken(token)
    }
}
