package app.update

import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * A queue of bike calls that an update can hold while it talks to the bike.
 */
sealed class CallQueue {
    private val paused = BehaviorSubject.createDefault(false)

    fun pause() = paused.onNext(true)

    fun resume() = paused.onNext(false)

    /** The main board's event calls. */
    object PcbEventsQueue : CallQueue()
}
