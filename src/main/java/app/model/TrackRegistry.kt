package app.model

import androidx.lifecycle.LifecycleOwner

object TrackRegistry {
    @JvmField
    val listeners = mutableListOf<AnalyticsListener>()
    var currentTrack: String? = null

    fun addListener(l: AnalyticsListener) {
        listeners.add(l)
    }

    // Without an owner the track switches right away; otherwise it follows the owner's resume/pause,
    // and its stop carries the properties that [properties] gives at that moment
    fun setTrack(l: LifecycleOwner?, track: String, properties: () -> Array<Pair<String, Any?>> = { emptyArray() }) {
        if (l == null) {
            // Stops the current track before any switch, even when it equals the new one.
            currentTrack?.let {
                listeners.forEach { it.track(currentTrack!!) }
            }
            if (currentTrack != track) {
                listeners.forEach { it.recordTimestamp(track) }
                currentTrack = track
            }
            return
        }
        // Each call adds another observer; earlier observers on that owner stay registered.
        l.lifecycle.addObserver(TrackObserver(track, properties))
    }
}
