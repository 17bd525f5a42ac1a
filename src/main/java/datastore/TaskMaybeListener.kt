package datastore

import io.reactivex.rxjava3.core.MaybeEmitter

class TaskMaybeListener(private val emitter: MaybeEmitter<Any>) : Xf.d_2 {

    override fun j(task: Xf.i_2) {
        try {
            val result = com.bumptech.glide.g_2.h(task)

            // A null result completes the Maybe as empty instead of succeeding. Any thrown
            // exception becomes onError.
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
