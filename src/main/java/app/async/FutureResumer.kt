/*
 * Runnable that hands a Future's outcome to a suspended coroutine: a value resumes it, a failure
 * resumes it with the unwrapped cause, and cancellation cancels it.
 */
package app.async

import com.google.common.util.concurrent.Uninterruptibles.getUninterruptibly
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FutureResumer<T>(
  private val futureToObserve: Future<T>,
  private val continuation: CancellableContinuation<T>,
) : Runnable {

  override fun run() {
    if (futureToObserve.isCancelled) {
      continuation.cancel()
    } else {
      try {
        // Blocks, ignoring thread interrupts, if the future is not done yet.
        continuation.resume(getUninterruptibly(futureToObserve))
      } catch (e: ExecutionException) {
        continuation.resumeWithException(e.cause!!)
      }
    }
  }
}
