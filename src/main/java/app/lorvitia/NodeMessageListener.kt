/*
 * Receives Wear OS messages and, on AppHolder's scope, passes each one to WearMessenger.deliver
 * with the endpoint found from its path, its data and its sender node.
 */
package app.lorvitia

import app.core2.AppHolder
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import kotlinx.coroutines.launch

class NodeMessageListener : MessageClient.OnMessageReceivedListener {
  override fun onMessageReceived(messageEvent: MessageEvent) {
    AppHolder.scope.launch {
      val sourceNodeId = messageEvent.sourceNodeId
      // Drops messages that came from this device's own node.
      if (sourceNodeId == WearMessenger.getLocalNodeId()) {
        return@launch
      }
      WearMessenger.deliver(
        Endpoint.find(messageEvent.path),
        messageEvent.data,
        messageEvent.sourceNodeId
      )
    }
  }
}
