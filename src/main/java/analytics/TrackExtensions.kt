package analytics

import androidx.lifecycle.LifecycleOwner
import app.model.TrackRegistry

/** Tracks [track] as the current screen while this owner is resumed. */
fun LifecycleOwner.setTrack(track: String) = TrackRegistry.setTrack(this, track)
