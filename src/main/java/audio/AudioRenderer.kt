package audio

import android.os.Handler
import androidx.media3.exoplayer.audio.AudioRendererEventListener

/** An audio renderer that reports its events through [eventDispatcher]. */
interface AudioRenderer {
    val eventDispatcher: EventDispatcher

    /** Calls [listener] on [handler]'s thread; without a handler nothing is reported. */
    class EventDispatcher(val handler: Handler?, val listener: AudioRendererEventListener?)
}
