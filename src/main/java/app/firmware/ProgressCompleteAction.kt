package app.firmware

import io.reactivex.rxjava3.functions.Action

/**
 * Type 0 completes the progress of the given task; any other type emits 100 to it
 */
class ProgressCompleteAction(
    private val uploader: TripSync,
    private val type: Int,
) : Action {
    /**
     * Type 0 completes the stream without emitting 100, and other types emit 100 but leave it
     * open. A final 100 followed by completion therefore needs both.
     */
    override fun run() {
        when (type) {
            0 -> uploader.statusSubject.onComplete()
            // send a 100 value for the chunks, once we are done
            else -> uploader.statusSubject.onNext(100)
        }
    }
}
