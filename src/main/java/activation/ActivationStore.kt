package activation

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.processors.PublishProcessor

/**
 * Signals each plan activation, so that the user, whose subscriptions it changes, is loaded again.
 */
object ActivationStore {
    @JvmField
    val events: PublishProcessor<Unit> = PublishProcessor.create()

    fun toObservable(): Observable<Unit> = events.toObservable()
}
