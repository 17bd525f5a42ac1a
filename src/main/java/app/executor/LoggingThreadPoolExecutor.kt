/*
 * A thread pool with the standard sizing, keep-alive and queue arguments. After each task ends, it
 * passes the task and any thrown error to parseErrorFromRunnable.
 */
package app.executor

import java.util.concurrent.BlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import app.concurrency.parseErrorFromRunnable
import app.log.InternalLogger

class LoggingThreadPoolExecutor(corePoolSize: Int, maximumPoolSize: Int, keepAliveTime: Long, unit: TimeUnit, workQueue: BlockingQueue<Runnable>, val logger: InternalLogger) : ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue) {

  override fun afterExecute(r: Runnable?, t: Throwable?) {
    // The base hook runs first, then the error is passed on.
    super.afterExecute(r, t)
    parseErrorFromRunnable(r, t, logger)
  }

}
