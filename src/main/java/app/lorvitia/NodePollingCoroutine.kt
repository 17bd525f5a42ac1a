package app.lorvitia

import app.core2.AppHolder
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await

suspend fun NodePollingCoroutine() {
  // Polls every 3 seconds until cancelled; a failed task is skipped and retried on the next poll.
  while (true) {
    val nodeClient = Wearable.getNodeClient(AppHolder.context)
    val task = nodeClient.getConnectedNodes()
    val result = try {
      task.await()
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      delay(3000L)
      continue
    }
    // The connected flag is emitted before the node list.
    WearMessenger.isConnectedToWearOsStream.emit(result.isNotEmpty())
    WearMessenger.nodeId.emit(result.map { it.id }.toSet())
    delay(3000L)
  }
}
