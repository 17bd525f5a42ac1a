package audio

/** Hands one audio event to the dispatcher's listener; kind 4 is an audio sink error. */
class ListenerRunnable(
    private val dispatcher: AudioRenderer.EventDispatcher,
    private val value: Any?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            else -> dispatcher.listener?.onAudioSinkError(value as Exception)
        }
    }
}
