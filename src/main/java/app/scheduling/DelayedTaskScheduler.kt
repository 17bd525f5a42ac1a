/*
 * Posts one runnable for each token to the scheduler's handler after a delay, which is 90 minutes
 * by default. Each runnable is kept in a lock-guarded map so that cancel can remove that same
 * runnable from the handler.
 */
package app.scheduling

import io.sentry.A_2
import java.util.concurrent.TimeUnit
import work.RunnableScheduler
import workruntime.HandlerHolder
import workruntime.Launcher
import workruntime.ScheduledToken

class DelayedTaskScheduler @JvmOverloads constructor(
  private val runnableScheduler: RunnableScheduler,
  val launcher: Launcher,
  private val delayMillis: Long = TimeUnit.MINUTES.toMillis(90)
) {
  private val lock = Any()
  private val pendingTasks = mutableMapOf<ScheduledToken, Runnable>()
  fun cancel(token: ScheduledToken) {
    synchronized(lock) {
      pendingTasks.remove(token)
    }?.let { (runnableScheduler as HandlerHolder).handler.removeCallbacks(it) }
  }
  // Remembers a runnable for the token and posts it to run once the delay has passed.
  fun schedule(token: ScheduledToken) {
    // Scheduling the same token again replaces its stored runnable, so cancel then removes only
    // the latest post.
    val runnable = A_2(22, this, token)
    synchronized(lock) {
      pendingTasks[token] = runnable
    }

    (runnableScheduler as HandlerHolder).handler.postDelayed(runnable, delayMillis)
  }
}
