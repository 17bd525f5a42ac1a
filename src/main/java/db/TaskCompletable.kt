package db

import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.Completable

/** Completes when the Play services task succeeds and fails with its exception otherwise. */
fun Task<*>.toCompletable(): Completable = Completable.create { emitter ->
    addOnSuccessListener { emitter.onComplete() }
    addOnFailureListener { emitter.tryOnError(it) }
}
