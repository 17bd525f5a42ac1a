package dragging

/** Why queued frames are being drained: the frames keep coming, or the stream has ended. */
enum class DrainReason {
    RUNNING,
    END_OF_STREAM,
}
