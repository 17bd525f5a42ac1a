package app.update

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * A queue of bike calls that an update can hold while it talks to the bike. [observePaused] replays
 * whether the queue is held.
 */
sealed class CallQueue {
    private val paused = BehaviorSubject.createDefault(false)

    fun pause() = paused.onNext(true)

    fun resume() = paused.onNext(false)

    fun observePaused(): Observable<Boolean> = paused.distinctUntilChanged()

    /** The main board's event calls. */
    object PcbEventsQueue : CallQueue()
}
