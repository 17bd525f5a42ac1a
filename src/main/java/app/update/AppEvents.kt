package app.update

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import java.util.concurrent.TimeUnit

/**
 * Events a component update sends to the rest of the app; an event sent while nothing subscribes is
 * lost.
 */
sealed class AppEvents {

    /** The firmware update has ended, so its progress screen can close. */
    object ExitFirmwareUpdateProgress : AppEvents()

    /** A DFU failure, with the state of the app when it happened. */
    class BleStabilityError(
        val throwable: Throwable,
        val systemState: AppSystemState,
    ) : AppEvents()

    /** Publishes this event, after [delayMillis] when that is above 0. */
    fun send(delayMillis: Long = 0L) {
        if (delayMillis <= 0L) {
            subject.onNext(this)
        } else {
            Completable.timer(delayMillis, TimeUnit.MILLISECONDS)
                .subscribe { subject.onNext(this) }
        }
    }

    companion object {
        // Serialized, since the delayed sends arrive on the computation scheduler.
        private val subject: Subject<AppEvents> = PublishSubject.create<AppEvents>().toSerialized()
    }
}
