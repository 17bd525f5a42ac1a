package httpengine

/** A step of an HTTP request that runs on the request's executor. */
interface CheckedRunnable : Runnable
