/*
 * Runs a lock step, then a max speed read, and reports progress through a BehaviorSubject that is
 * merged with the work itself, so subscribers see both status values and any failure.
 */
package app.asi

import bike.state.BikeStateApi
import org.koin.java.KoinJavaComponent
import app.dorlenex.MaxSpeedApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

public class RegisterSession(
    val mode: Int,
    val registers: List<Register>,
) : RegisterCommands() {
    val speedLazy: kotlin.Lazy<MaxSpeedApi> = KoinJavaComponent.getKoin().inject<MaxSpeedApi>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    val lockLazy: kotlin.Lazy<BikeStateApi> = KoinJavaComponent.getKoin().inject<BikeStateApi>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Replays the latest status to late subscribers and ends when the steps complete or the lock
     * fails.
     */
    val statusSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    public override fun execute(): Observable<Int> {
        // Only a lock failure is pushed into the subject; a read failure reaches subscribers
        // through the merged completable instead.
        val lockStep = lockLazy.value.lock().doOnError { error -> statusSubject.onError(error) }
        // The speed value read is ignored; a successful read always reports 100.
        val readStep = speedLazy.value.readMaxSpeed().flatMapCompletable { speed ->
            val status = 100
            statusSubject.onNext(status)
            Completable.complete()
        }
        // The subject completes only after both steps succeed, so the merged stream cannot end
        // early.
        val executionFlow = lockStep.andThen(readStep).doOnComplete(statusSubject::onComplete)
        return Observable.merge(statusSubject, executionFlow.toObservable())
    }
}
