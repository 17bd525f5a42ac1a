/*
 * A scheduled thread pool that, after each task ends, passes the task and any thrown error to
 * parseErrorFromRunnable with its logger.
 */
package app.executor

import java.util.concurrent.ScheduledThreadPoolExecutor
import app.concurrency.parseErrorFromRunnable
import app.log.InternalLogger

class LoggingScheduledExecutor(corePoolSize: Int, val logger: InternalLogger) : ScheduledThreadPoolExecutor(corePoolSize) {

  override fun afterExecute(r: Runnable?, t: Throwable?) {
    super.afterExecute(r, t)
    parseErrorFromRunnable(r, t, logger)
  }

}
