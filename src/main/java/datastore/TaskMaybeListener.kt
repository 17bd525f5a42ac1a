/*
 * Bridges a completed Task to an RxJava Maybe. A null result completes empty, a non-null result
 * succeeds, and any failure thrown while reading task.result is passed to onError.
 */
package datastore

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.MaybeEmitter

class TaskMaybeListener(private val emitter: MaybeEmitter<Any>) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        try {
            val result = task.result

            if (result == null) {
                emitter.onComplete()
            } else {
                emitter.onSuccess(result)
            }
        } catch (exception: Exception) {
            emitter.onError(exception)
        }

    }
}
