/*
 * Receives Firebase Cloud Messaging events and splits them between Intercom and the app. Intercom
 * pushes go to the Intercom client, every other payload goes to NotificationDispatcher, and each
 * new token is sent both to Intercom and to the app's own token update on the IO dispatcher.
 */
package bike.cowboy.app.features.push_notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.core2.AppHolder
import io.intercom.android.sdk.push.IntercomPushClient
import app.crash.NotificationDispatcher
import app.crash.updatePushToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FcmPushService : FirebaseMessagingService() {
    private val intercomClient = IntercomPushClient()
    private val fallbackPushHandler = NotificationDispatcher()

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        // Only the data map decides the route, and the same map is handed to whichever handler is
        // chosen.
        if (intercomClient.isIntercomPush(data)) {
            intercomClient.handlePush(application, data)
        } else {
            NotificationDispatcher.dispatch(application, data)
        }
    }

    override fun onNewToken(token: String) {
        intercomClient.sendTokenToIntercom(application, token)
        // Launched on the application-wide scope rather than one tied to this service, so the
        // update runs apart from the service's lifetime.
        AppHolder.scope.launch(Dispatchers.IO, block = updatePushToken(token))
    }
}
