package tasks

import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Callable

/** Runs the callable and completes the handle with its result, or with the exception it threw. */
class CallableTask(
    private val kind: Int,
    private val callable: Callable<*>,
    private val handle: TaskCompletionSource<Any?>,
) : Runnable {
    override fun run() {
        try {
            handle.setResult(callable.call())
        } catch (e: Exception) {
            handle.setException(e)
        }
    }
}
