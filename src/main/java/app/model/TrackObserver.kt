package app.model

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Binds a track to a lifecycle: started on resume, stopped on pause with the properties that
 * [properties] gives then.
 */
class TrackObserver(val track: String, val properties: () -> Array<Pair<String, Any?>>) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        TrackRegistry.listeners.forEach { it.recordTimestamp(track) }
        // Set after starting so onPause can tell whether this track is still current.
        TrackRegistry.currentTrack = track
    }

    override fun onPause(owner: LifecycleOwner) {
        // Only stop when this track is still the current one
        if (track != TrackRegistry.currentTrack) {
            return
        }
        TrackRegistry.listeners.forEach { it.track(track, *properties()) }
        TrackRegistry.currentTrack = null
    }
}
