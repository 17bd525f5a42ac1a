package executors

import java.util.concurrent.ExecutorService

/** Holds the executor service that background tasks are submitted to. */
class BackgroundExecutor(val executorService: ExecutorService)
